/*
 * Keeps the properties of a node or route in one map, and labels the cell with its name property,
 * or nothing when there is none.
 */
package cn.com.norvezo.workflow.studio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * 节点或路由的属性，随图例一起保存；图例显示其名称（name）
 */
public class UserObject implements Serializable {
    private HashMap properties = new HashMap();

    public Object getProperty(Object key) {
        return properties.get(key);
    }

    public void putProperty(Object key, Object value) {
        properties.put(key, value);
    }

    //复制全部属性，表单权限等也不与原对象共用
    public Object clone() {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            new ObjectOutputStream(b).writeObject(this);
            // Round-trips this object through Java serialization into a new object, so every
            // property value must be Serializable or an IllegalStateException results.
            return new ObjectInputStream(new ByteArrayInputStream(b.toByteArray())).readObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String toString() {
        Object name = properties.get("name");
        return name == null ? "" : name.toString();
    }
}

package cn.com.norvezo.workflow.studio;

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

    public String toString() {
        Object name = properties.get("name");
        return name == null ? "" : name.toString();
    }
}

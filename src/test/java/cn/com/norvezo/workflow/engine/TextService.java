package cn.com.norvezo.workflow.engine;

import cn.com.norvezo.workflow.studio.util.Utilities;

/** Test fixture: a class in a package that ServiceImpl serves, with the text helpers and a short parameter. */
public class TextService extends Utilities {
    public int twice(short n) {
        return 2 * n;
    }
}

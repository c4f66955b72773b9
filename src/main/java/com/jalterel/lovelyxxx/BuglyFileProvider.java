/*
 * A FileProvider subclass that adds no behaviour, only a separate class name.
 */
package com.jalterel.lovelyxxx;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
    public BuglyFileProvider () {
        super();
    }
}

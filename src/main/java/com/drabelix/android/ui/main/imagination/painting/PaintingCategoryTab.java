/*
 * Plain holder for one category tab's numeric id and display name, made Java-serializable.
 */
package com.drabelix.android.ui.main.imagination.painting;

import java.io.Serializable;

/**
 * 作品分类标签，id 为 0 的标签默认选中
 */
public class PaintingCategoryTab implements Serializable {
    public int id;
    public String name;

    public PaintingCategoryTab(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

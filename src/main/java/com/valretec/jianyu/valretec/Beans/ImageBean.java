/*
 * Records a top and left position as ints; Serializable, so instances can go through Java object
 * serialization.
 */
package com.valretec.jianyu.valretec.Beans;

import java.io.Serializable;

//图片位置
public class ImageBean implements Serializable {

    private int top;
    private int left;

    public ImageBean(int top, int left) {
        this.top = top;
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }
}

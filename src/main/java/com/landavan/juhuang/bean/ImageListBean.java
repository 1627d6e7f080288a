/*
 * Holds a list of ImageBean entries in its public field list.
 */
package com.landavan.juhuang.bean;

import java.util.List;

public class ImageListBean {
    public List<ImageBean> list;
}

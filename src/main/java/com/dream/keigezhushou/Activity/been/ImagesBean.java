/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.dream.keigezhushou.Activity.been;

public class ImagesBean {
}

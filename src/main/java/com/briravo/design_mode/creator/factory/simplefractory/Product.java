/*
 * Base product; its start method is never called by the subclasses.
 */
package com.briravo.design_mode.creator.factory.simplefractory;

public class Product {//这相当于一个产品基类 所有的产品都是由它衍生出来  开始运行

    void start() {
        System.out.println("start");
    }
}

/*
 * Like ProductA but uses getName, printing
 * "com.briravo.design_mode.creator.factory.simplefractory.ProductBrun".
 */
package com.briravo.design_mode.creator.factory.simplefractory;

public class ProductB extends Product {
    public ProductB(){
        run();
    }

    void run() { //子类继承了Product 运行了ProductB的run方法
        System.out.println(getClass().getName() + "run");
    }
}

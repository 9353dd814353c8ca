/*
 * Prints its simple class name plus "run", as "ProductArun", while being constructed.
 */
package com.briravo.design_mode.creator.factory.simplefractory;

public class ProductA extends Product {
    public ProductA(){
        run();
    }
    void run() { //子类继承了Product 运行了ProductA的run方法
        System.out.println(getClass().getSimpleName() + "run");
    }
}

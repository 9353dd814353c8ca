/*
 * Builds a product by naming its concrete class directly; the ProductA constructor alone prints
 * its run line.
 */
package com.briravo.design_mode.creator.factory.simplefractory;

public class Factory {
    public static void main(String[] args) {
        Product productA = new ProductA();//Run ProductA
        /*这段代码的耦合性太高了，直接用具体的产品类来创建产品，只要产品不断的增加，就得不断去改创建产品的代码，显然这不符合可维护的面向对象设计。
        耦合性高就是每次改类的名称后，所有引用过该类的地方都必须改成新的类名称，否则项目将不能运行。
        低耦合就是无论你怎么更改该类的名称，项目都能正常运行，不会因为更改了类的名字而影响到项目，甚至因为出错而停止运行。
        为了更能符合代码设计原则，可维护性，代码扩展性，等我们可以使用静态工厂方法来解决问题。
        * */
    }
}

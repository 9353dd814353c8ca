/*
 * Captures standard output while Factory.main runs and checks that the trimmed output is exactly
 * ProductArun; the real System.out is restored in finally, even if main throws.
 */
package com.briravo.design_mode.creator.factory.simplefractory;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class FactoryTest {
    @Test
    public void mainPrintsTheRunLineOfProductA() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            Factory.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("ProductArun", buf.toString().trim());
    }
}

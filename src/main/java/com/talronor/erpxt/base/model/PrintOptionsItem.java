/*
 * Pairs a print mode with the name shown for it; the constructor takes the mode first and the name
 * second.
 */
package com.talronor.erpxt.base.model;

public class PrintOptionsItem
    {
            public String Name  ;
            public PrintMode PrintMode ;
            
            public PrintOptionsItem(PrintMode printMode, String name) {
                this.Name  = name;
                this.PrintMode = printMode;
            }
    }

/*
 * One token of a numbering schema, holding its NumberType, its text, and the int value of that
 * text when the text parses.
 */
package com.talronor.erpxt.base.model;

public class SchemaPart {
    public int EndIndex;
    public int StartIndex;
    private NumberType type;
    private String text;
    private int number;
    private boolean isNumber;

    /**
     * For "007", number becomes 7 and isNumber is true. For "12a", " 5" or null, parseInt throws,
     * isNumber is false and number stays 0.
     */
    public SchemaPart(String text, NumberType type) {
        this.type = type;
        this.text = text;
        try {
            number = Integer.parseInt(text);
            isNumber = true;
        } catch (NumberFormatException e) {
            isNumber = false;
        }
    }

    public boolean getIsNumber() {
        return isNumber;
    }

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }

    public NumberType getType() {
        return type;
    }
}

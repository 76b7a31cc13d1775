/*
 * Leaf that holds a quoted literal exactly as it was typed, with the quotes kept.
 */
package ast;

import visitor.Visitor;

/**
 * Texto tal como se escribió, comillas incluidas.
 */
public class Text {
    private String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String Accept(Visitor v) {
        return v.visit(this);
    }
}

/*
 * The kind of cell content that is a quoted literal rather than a formula; it only wraps a Text.
 */
package ast;

import visitor.Visitor;

/**
 * Contenido de una celda que es un texto entre comillas.
 */
public class StringContent extends CellContent {
    private Text text;

    public StringContent(Text text) {
        this.text = text;
    }

    public Text getText() {
        return text;
    }

    public String Accept(Visitor v) {
        return v.visit(this);
    }
}

/*
 * Leaf that names another cell and keeps the name as raw text, for example "B3", with nothing
 * split or checked.
 */
package ast;

import visitor.Visitor;

/**
 * Referencia a otra celda por su nombre (letras de la columna y número de fila, como B3).
 */
public class Reference extends Expression {
    private String reference;

    public Reference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    public String Accept(Visitor v) {
        return v.visit(this);
    }
}

/*
 * Leaf of an expression that keeps the number as unconverted text, so a visitor receives the
 * digits exactly as they were written.
 */
package ast;

import visitor.Visitor;

/**
 * Constante numérica, tal como se escribió.
 */
public class Constant extends Expression {
    private String constante;

    public Constant(String constante) {
        this.constante = constante;
    }

    public String getConstante() {
        return constante;
    }

    public String Accept(Visitor v) {
        return v.visit(this);
    }
}

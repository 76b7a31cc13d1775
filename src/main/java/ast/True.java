/*
 * Constraint node for the literal true. It has no fields, so only Accept is defined.
 */
package ast;

import visitor.Visitor;

/**
 * Restricción que siempre se cumple.
 */
public class True extends Constraint {
    public String Accept(Visitor v) {
        return v.visit(this);
    }
}

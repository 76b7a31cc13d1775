/*
 * Base of the expression tree, which Constant, Reference, UnaryExpression and BinaryExpression
 * extend.
 */
package ast;

import visitor.Visitor;

/**
 * Expresión numérica de Cell.
 */
public abstract class Expression {
    public String Accept(Visitor v) {
        return v.visit(this);
    }
}

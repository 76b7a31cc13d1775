/*
 * Applies a UnaryOperator to one operand expression. Because the operand is any Expression, nested
 * signs such as -(-A0) are kept as nested nodes.
 */
package ast;

import visitor.Visitor;

/**
 * Operador unario (el signo menos) aplicado a una expresión.
 */
public class UnaryExpression extends Expression {
    private UnaryOperator operator;
    private Expression expression;

    public UnaryExpression(UnaryOperator operator, Expression expression) {
        this.operator = operator;
        this.expression = expression;
    }

    public UnaryOperator getOperator() {
        return operator;
    }

    public Expression getExpression() {
        return expression;
    }

    public String Accept(Visitor v) {
        return v.visit(this);
    }
}

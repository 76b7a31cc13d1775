/*
 * Holds one arithmetic operation as a node of the syntax tree: the left operand, the operator
 * token and the right operand, handed to a Visitor through Accept.
 */
package ast;

import visitor.Visitor;

/**
 * Operación + - * / entre dos expresiones.
 */
public class BinaryExpression extends Expression {
    private Expression leftExpression;
    private BinaryOperator operator;
    private Expression rightExpression;

    public BinaryExpression(Expression leftExpression, BinaryOperator operator,
            Expression rightExpression) {
        this.leftExpression = leftExpression;
        this.operator = operator;
        this.rightExpression = rightExpression;
    }

    public Expression getLeftExpression() {
        return leftExpression;
    }

    public BinaryOperator getOperator() {
        return operator;
    }

    public Expression getRightExpression() {
        return rightExpression;
    }

    /**
     * Overridden so that visit resolves at compile time to the BinaryExpression overload; the
     * inherited Accept would pass the node as a plain Expression.
     */
    public String Accept(Visitor v) {
        return v.visit(this);
    }
}

/*
 * Pairs the formula of a cell with its optional constraint. A cell without a constraint stores
 * null here rather than a True node, so a visitor has to test getConstraint before calling Accept
 * on it.
 */
package ast;

import visitor.Visitor;

/**
 * Contenido de una celda que empieza por signo igual: una expresión y, si la hay, una restricción
 * (null cuando no la hay).
 */
public class ExpressionContent extends CellContent {
    private Expression expression;
    private Constraint constraint;

    public ExpressionContent(Expression expression, Constraint constraint) {
        this.expression = expression;
        this.constraint = constraint;
    }

    public Expression getExpression() {
        return expression;
    }

    public Constraint getConstraint() {
        return constraint;
    }

    public String Accept(Visitor v) {
        return v.visit(this);
    }
}

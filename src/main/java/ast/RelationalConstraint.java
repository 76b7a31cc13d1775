/*
 * Compares two arithmetic expressions with a relational operator. It is a leaf of the constraint
 * tree, but each side is a full Expression, so a constraint such as A0*2 > B1 keeps both formulas
 * whole.
 */
package ast;

import visitor.Visitor;

/**
 * Comparación de dos expresiones con un operador relacional.
 */
public class RelationalConstraint extends Constraint {
    private Expression leftExpression;
    /**
     * Carries the operator token; the node itself does not interpret which comparison it is.
     */
    private RelationalOperator relationalOperator;
    private Expression rightExpression;

    public RelationalConstraint(Expression leftExpression, RelationalOperator relationalOperator,
            Expression rightExpression) {
        this.leftExpression = leftExpression;
        this.relationalOperator = relationalOperator;
        this.rightExpression = rightExpression;
    }

    public Expression getLeftExpression() {
        return leftExpression;
    }

    public RelationalOperator getRelationalOperator() {
        return relationalOperator;
    }

    public Expression getRightExpression() {
        return rightExpression;
    }

    public String Accept(Visitor v) {
        return v.visit(this);
    }
}

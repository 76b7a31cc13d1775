/*
 * Binary node of the constraint tree: two sub-constraints joined by a LogicalOperator. Either side
 * can itself be a LogicalConstraint, so chains of and and or nest to any depth.
 */
package ast;

import visitor.Visitor;

/**
 * Dos restricciones unidas por un operador lógico.
 */
public class LogicalConstraint extends Constraint {
    private Constraint leftConstraint;
    private LogicalOperator logicalOperator;
    private Constraint rightConstraint;

    public LogicalConstraint(Constraint leftConstraint, LogicalOperator logicalOperator,
            Constraint rightConstraint) {
        this.leftConstraint = leftConstraint;
        this.logicalOperator = logicalOperator;
        this.rightConstraint = rightConstraint;
    }

    public Constraint getLeftConstraint() {
        return leftConstraint;
    }

    public LogicalOperator getLogicalOperator() {
        return logicalOperator;
    }

    public Constraint getRightConstraint() {
        return rightConstraint;
    }

    /**
     * The override makes visit pick the LogicalConstraint overload rather than the one for the
     * base Constraint.
     */
    public String Accept(Visitor v) {
        return v.visit(this);
    }
}

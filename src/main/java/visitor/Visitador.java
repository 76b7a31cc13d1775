/*
 * Turns the syntax tree of a cell's content into a fully parenthesised Prolog clp(Q) string,
 * walking children through Accept with this visitor. Binary, unary, relational and logical nodes
 * each render their parts inside brackets, so grouping never depends on operator precedence. As a
 * side effect, each Reference's name goes into celdasAfectadas. Nothing in this class empties that
 * set, so it gathers the references of every tree visited by the same instance.
 */
package visitor;

import analyzer.Token;

import ast.BinaryExpression;
import ast.BinaryOperator;
import ast.CellContent;
import ast.Constant;
import ast.Constraint;
import ast.Expression;
import ast.ExpressionContent;
import ast.LogicalConstraint;
import ast.LogicalOperator;
import ast.Reference;
import ast.RelationalConstraint;
import ast.RelationalOperator;
import ast.StringContent;
import ast.Text;
import ast.True;
import ast.UnaryExpression;
import ast.UnaryOperator;

import java.util.HashSet;
import java.util.Set;

public class Visitador implements Visitor {

    /**
     * Raw set of reference names; a name met twice, as in A1+A1, is stored once.
     */
    Set celdasAfectadas = new HashSet();

    /**
     * The base types CellContent, Expression and Constraint render as an empty string; their
     * subtypes have their own overloads.
     */
    public String visit(CellContent cellContent) {
        return "";
    }

    public String visit(StringContent stringContent) {
        String texto = "";
        Text txt = stringContent.getText();
        // A StringContent without text renders as an empty string.
        if (txt != null) {
            texto = txt.Accept(this);
        }
        return texto;
    }

    public String visit(ExpressionContent expressionContent) {
        String expresion = "";
        String restriccion = "";

        Expression e = expressionContent.getExpression();
        Constraint r = expressionContent.getConstraint();

        // Either part may be null and then counts as empty, so a null expression with a True
        // constraint gives ",true".
        if (e != null) {
            expresion = e.Accept(this);
        }
        if (r != null) {
            restriccion = r.Accept(this);
        }
        // With no constraint, or one that renders empty, only the expression is returned.
        // Otherwise a comma joins them, for example a True constraint gives "expr,true".
        if (restriccion.equals("")) {
            return expresion;
        }
        return expresion + "," + restriccion;
    }

    public String visit(Expression expression) {
        return "";
    }

    public String visit(Constraint constraint) {
        return "";
    }

    public String visit(Text text) {
        return text.getText();
    }

    public String visit(Constant constant) {
        return constant.getConstante();
    }

    public String visit(BinaryExpression binaryExpression) {
        Expression leftExpression = binaryExpression.getLeftExpression();
        BinaryOperator operator = binaryExpression.getOperator();
        Expression rightExpression = binaryExpression.getRightExpression();

        // Operands and operator are rendered left to right and joined with no separator; if the
        // operator renders as +, A1 and 2 give (A1+2).
        String left = leftExpression.Accept(this);
        String op = operator.Accept(this);
        String right = rightExpression.Accept(this);

        return "(" + left + op + right + ")";
    }

    public String visit(UnaryExpression unaryExpression) {
        UnaryOperator unaryOperator = unaryExpression.getOperator();
        Expression expression = unaryExpression.getExpression();

        String op = unaryOperator.Accept(this);
        String expr = expression.Accept(this);
        // Wrapped in parentheses, so that Prolog does not read the operator together with the one
        // before it, as in "*-".
        return "(" + op + expr + ")";
    }

    public String visit(Reference reference) {
        // Records the name and returns it unchanged, so any reference inside a rendered tree ends
        // up in celdasAfectadas.
        celdasAfectadas.add(reference.getReference());
        return reference.getReference();
    }

    public String visit(BinaryOperator binaryOperator) {
        // String concatenation turns the token into text through its toString, and a null token
        // into "null".
        return "" + binaryOperator.getTokenOperador();
    }

    public String visit(UnaryOperator unaryOperator) {
        return unaryOperator.getValorOperador();
    }

    public String visit(True trueConstraint) {
        return "true";
    }

    public String visit(RelationalOperator relop) {
        Token tokenOperador = relop.getTokenOperador();
        String operador = "";

        // Each takes its clp(Q) dotted form, != the disequality .<>.. Any other image renders as
        // "", which drops the operator from the output.
        if (tokenOperador.image.equals("==")) {
            operador = ".=.";

        } else if (tokenOperador.image.equals("!=")) {
            operador = ".<>.";

        } else if (tokenOperador.image.equals(">")) {
            operador = ".>.";

        } else if (tokenOperador.image.equals("<")) {
            operador = ".<.";
        }
        return operador;
    }

    /**
     * With a > operator, A1 and 0 give (A1.>.0); an operator that renders empty gives (A10), with
     * the operands run together.
     */
    public String visit(RelationalConstraint relationalConstraint) {
        Expression leftExpression = relationalConstraint.getLeftExpression();
        RelationalOperator relationalOperator = relationalConstraint.getRelationalOperator();
        Expression rightExpression = relationalConstraint.getRightExpression();

        String left = leftExpression.Accept(this);
        String op = relationalOperator.Accept(this);
        String right = rightExpression.Accept(this);

        return "(" + left + op + right + ")";
    }

    public String visit(LogicalOperator logicalOperator) {
        // Uses the operator's toString as its text, so the output form depends on that class.
        return logicalOperator.toString();
    }

    public String visit(LogicalConstraint logicalConstraint) {
        Constraint leftConstraint = logicalConstraint.getLeftConstraint();
        LogicalOperator logicalOperator = logicalConstraint.getLogicalOperator();
        Constraint rightConstraint = logicalConstraint.getRightConstraint();

        String left = leftConstraint.Accept(this);
        String op = logicalOperator.Accept(this);
        String right = rightConstraint.Accept(this);

        return "(" + left + op + right + ")";
    }

    /**
     * Returns the field itself, so the caller sees later additions and can change the set.
     */
    public Set getCeldasAfectadas() {
        return celdasAfectadas;
    }
}

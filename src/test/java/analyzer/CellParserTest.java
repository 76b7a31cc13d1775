/*
 * Checks the two ways the generated parser rejects a cell: a ParseException when the tokens arrive
 * in an impossible order, and a TokenMgrError when the text does not start any token.
 */
package analyzer;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class CellParserTest {

    private void analiza(String contenido) throws ParseException {
        // Parses the whole string as one cell through celda(), using the platform's default
        // charset for the bytes.
        new CellParser(new ByteArrayInputStream(contenido.getBytes())).celda();
    }

    @Test(expected = ParseException.class)
    public void tokensEnMalOrdenSonErrorDeSintaxis() throws ParseException {
        // The input ends right after the operator, so the parser fails on a missing operand.
        analiza("=A0 +");
    }

    @Test(expected = TokenMgrError.class)
    public void contenidoSinComillasNiIgualNoEmpiezaNingunToken() throws ParseException {
        // Without a leading quote or equals sign, no token can start, so the lexer fails before
        // the parser ever sees a token.
        analiza("hola");
    }
}

/*
 * Checks Matrix.load on delimited text, expecting leading blanks and blank lines to be skipped and
 * null on a bad token, and checks Matrix.div on a matrix with zeros on its diagonal.
 */
package com.peldevo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MatrixTest {
	@Test
	void loadSkipsLeadingBlanksAndBlankLinesAndFailsOnABadToken(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("m.txt");
		Files.writeString(file, " 1 2\n\n 3 4\n");
		Matrix m = Matrix.load(file.toString(), ' ');
		assertArrayEquals(new float[][] { { 1, 2 }, { 3, 4 } }, m.data);
		Files.writeString(file, "1 2\n3 x\n");
		// Load gives null rather than throwing when a token such as x cannot be parsed.
		assertNull(Matrix.load(file.toString(), ' '));
	}

	@Test
	void divClearsAZeroOnTheDiagonal() {
		Matrix a = new Matrix(new float[][] { { 0, 1, 0 }, { 0, 1, 1 }, { 1, 0, 0 } });
		Matrix b = new Matrix(new float[] { 1, 2, 3 }, false);
		assertArrayEquals(new float[][] { { 3 }, { 1 }, { 1 } }, Matrix.div(a, b).data);
	}
}

/*
 * Drives EnsembleTrain and EnsemblePredict on gaussian feature files written to a temporary
 * folder, capturing printed output where needed. The tests expect shifted stego rows to be told
 * apart from cover rows, no output after a missing model or unequally sized inputs, and a
 * hand-built one-column ensemble to save and predict.
 */
package com.peldevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnsembleTest {
	@TempDir
	Path dir;

	/** Writes rows x cols gaussian values, the first four columns shifted by shift. */
	private String features(String name, int rows, int cols, float shift, long seed) throws Exception {
		// The generator is seeded, so each file is identical on every run.
		Random random = new Random(seed);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				// Column 0 gets no leading comma. Columns 0 to 3 get shift added, so a shift of
				// 1.5 moves their mean from 0 to 1.5, while the rest stay standard normal.
				sb.append(j == 0 ? "" : ",").append((float) random.nextGaussian() + (j < 4 ? shift : 0));
			}
			sb.append('\n');
		}
		Path file = dir.resolve(name);
		Files.writeString(file, sb);
		return file.toString();
	}

	private String run(Runnable program) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			program.run();
		} finally {
			System.setOut(stdout);
		}
		return out.toString();
	}

	@Test
	void trainsThenPredictsCoverAndStego() throws Exception {
		String cover = features("cover.txt", 40, 12, 0, 1);
		String stego = features("stego.txt", 40, 12, 1.5f, 2);
		String model = dir.resolve("model.bin").toString();
		String out = dir.resolve("out.txt").toString();
		EnsembleTrain.main(new String[] { cover, stego, model });
		assertTrue(Files.size(Path.of(model)) > 0);

		String[] features = { cover, stego };
		int[] stegoLabels = new int[2];
		for (int k = 0; k < 2; k++) {
			EnsemblePredict.main(new String[] { model, features[k], out });
			List<String> lines = Files.readAllLines(Path.of(out));
			assertEquals(40, lines.size());
			for (String line : lines) {
				// Each line holds a label of 0 or 1, then two numbers; the pattern also admits
				// exponents such as 1.0E-5.
				assertTrue(line.matches("[01] [0-9.E-]+ [0-9.E-]+"), line);
				String[] f = line.split(" ");
				// The two numbers must sum to 1 within 1e-5, as a pair of class probabilities
				// would.
				assertEquals(1f, Float.parseFloat(f[1]) + Float.parseFloat(f[2]), 1e-5f);
				stegoLabels[k] += Integer.parseInt(f[0]);
			}
		}
		// Of 40 rows each, fewer than 10 cover rows and more than 30 stego rows may be labelled 1.
		assertTrue(stegoLabels[0] < 10, "cover rows labelled stego: " + stegoLabels[0]);
		assertTrue(stegoLabels[1] > 30, "stego rows labelled stego: " + stegoLabels[1]);
	}

	@Test
	void missingModelWritesNoPrediction() throws Exception {
		String features = features("features.txt", 5, 3, 0, 3);
		Path out = dir.resolve("out.txt");
		String printed = run(() -> EnsemblePredict.main(new String[] { dir.resolve("none.bin").toString(), features, out.toString() }));
		assertTrue(printed.contains("load model failed"));
		assertFalse(Files.exists(out));
	}

	@Test
	void coverAndStegoOfDifferentSizesTrainNothing() throws Exception {
		String cover = features("cover.txt", 10, 4, 0, 4);
		// The files have 10 rows against 8, with the same 4 columns.
		String stego = features("stego.txt", 8, 4, 1, 5);
		Path model = dir.resolve("model.bin");
		String printed = run(() -> EnsembleTrain.main(new String[] { cover, stego, model.toString() }));
		// The size message must come first, with no "train finished" and no model file after it.
		assertTrue(printed.startsWith("cover and stego matrix is not the same size"), printed);
		assertFalse(printed.contains("train finished"));
		assertFalse(Files.exists(model));
	}

	@Test
	void oneColumnSubspacesTrainAndPredictOnOneColumn() throws Exception {
		EnsembleTrain et = new EnsembleTrain();
		et.trained_ensemble = new ArrayList<>();
		for (int i = 1; i <= 3; i++) {
			BaseLearner learner = new BaseLearner();
			// Each call, with third argument 1, 2 or 3, must yield a 1×1 subspace.
			learner.subspace = et.generate_random_subspace2(5, 1, i);
			assertEquals(1, learner.subspace.row);
			assertEquals(1, learner.subspace.col);
			learner.w = new Matrix(new float[][] { { 1 } });
			et.trained_ensemble.add(learner);
		}
		String model = dir.resolve("model.bin").toString();
		et.saveModel(model);
		Path out = dir.resolve("out.txt");
		// Six rows of five columns go in, and one prediction line per row comes out.
		new EnsemblePredict().predict(model, Matrix.load(features("features.txt", 6, 5, 0, 6), ','), out.toString());
		assertEquals(6, Files.readAllLines(out).size());
	}
}

/*
 * Serializable record of one base learner: feature columns, weights, threshold.
 */
package com.peldevo;

import java.io.Serializable;

public class BaseLearner implements Serializable {
	public Matrix subspace;
	public Matrix w;
	public float b;
	
	public BaseLearner(){
		
	}
}

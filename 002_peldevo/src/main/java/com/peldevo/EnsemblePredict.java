/*
 * Loads a serialized list of base learners and classifies each feature row by their combined vote,
 * writing one line per row. Each learner takes the row's subspace columns, multiplies them by w,
 * subtracts b and contributes the sign of the result. The summed votes give a label (0 for cover,
 * 1 for stego) plus the fractions of cover and stego votes. readModel fills trained_ensemble
 * before predict uses it, and savePredcit writes predicted_ensemble afterwards.
 */
package com.peldevo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

public class EnsemblePredict {
	public List<BaseLearner> trained_ensemble = null;
	public List<String> predicted_ensemble = null;
	public EnsemblePredict(){
		
	}
	public void predict(String modelName,Matrix feas,String outFile){
		readModel(modelName);
		if(trained_ensemble == null){
			System.out.println("load model failed");
			return;
		}
		predicted_ensemble =  new ArrayList<String>(feas.row);
		Matrix votes = new Matrix(feas.row,1);
		for(int i=0;i<trained_ensemble.size();i++){
			BaseLearner baseLearner = trained_ensemble.get(i);
			// A positive projection is a stego vote and a negative one is a cover vote, and votes
			// keeps the running sum for each row.
			Matrix proj = Matrix.sub(feas.subMatrix(Matrix.range(feas.row, false), baseLearner.subspace).mul(baseLearner.w),baseLearner.b);
			votes.add(Matrix.sign(proj));
		}
		Matrix randM = Matrix.random((int)votes.eq(0).sum(), 1);
		Matrix pc = Matrix.sub(randM, 0.5f);
		
		votes.set(votes.eq(0), pc);
		String label = "0";
		float vote = 0,stego_vote=0,cover_vote = 0,cover_rate = 0,stego_rate=0;
		for(int i=0;i<votes.row;i++){
			// Adding the learner count turns a sum of ±1 votes into twice the stego votes. With 5
			// learners and a sum of 1, vote is 6, stego_vote is 3 and cover_vote is 2, giving
			// label 1 with rates 0.4 and 0.6.
			vote = votes.data[i][0] + trained_ensemble.size();
			stego_vote = vote/2;
			cover_vote = trained_ensemble.size() - stego_vote;
			if(cover_vote>=stego_vote){
				label = "0";
			}else{
				label = "1";
			}
			cover_rate = cover_vote/trained_ensemble.size();
			stego_rate = 1-cover_rate;
			predicted_ensemble.add(label + " " + cover_rate + " " + stego_rate);
		}
		savePredcit(outFile);
	}
	/**
	 * If loading fails, trained_ensemble keeps its old value, which is null on a new object, and
	 * predict reports that.
	 */
	private void readModel(String modelName){
		File file = new File(modelName);
		if(file == null){
			return;
		}
		FileInputStream fis = null;
		ObjectInputStream ois ;
		try {
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			trained_ensemble = (List<BaseLearner>)ois.readObject();
			ois.close();
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(fis!=null){
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	private void savePredcit(String outFile){
		File f = new File(outFile);
		if(f.exists()){
			f.delete();
		}
		BufferedWriter bw = null;
		
		try {
			bw = new BufferedWriter(new FileWriter(f));
			for(int i=0;i<predicted_ensemble.size();i++){
				bw.write(predicted_ensemble.get(i)+"\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(bw!=null){
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Expects the model path, a comma-separated feature file and the output path; any other
	 * argument count exits silently.
	 */
	public static void main(String[] args) {
		if(args.length!=3){
			return;
		}
		Matrix fea = Matrix.load(args[1], ',');
		if(fea == null){
			System.out.println("load features failed");
			return;
		}
		EnsemblePredict ep = new EnsemblePredict();
		ep.predict(args[0], fea, args[2]);
	}
	
}

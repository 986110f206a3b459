/*
 * Trains an ensemble of linear base learners that separate paired cover and stego feature rows,
 * and searches for the subspace size d_sub that gives the lowest out-of-bag error. For each
 * candidate d_sub, train draws bootstrap row indices, picks d_sub random feature columns, fits w
 * and b with fld_training and findThreshold, and adds the learner's votes on the left-out rows to
 * an OOB object until getFlag_nextRandomSubspace stops it. update_search then records that error
 * in the grid x/E and picks the next d_sub. check_initial_setup must run before initialize_search
 * because it sets max_dim. The ensemble with the lowest error stays in trained_ensemble for
 * saveModel.
 */
package com.peldevo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EnsembleTrain {
	boolean error = false;
	int seed_subspace = 1234;
	/**
	 * These limits control one ensemble: at least L_min_length learners and at most
	 * max_number_base_learners. Training stops once the moving-average OOB error over the last
	 * L_memory learners varies by less than L_epsilon.
	 */
	int max_number_base_learners = 500;
	int L_min_length = 25;
	int L_memory = 50;
	float L_epsilon =  0.005f;
	/**
	 * update_search ends refinement when the best error divided by its neighbours' error is at
	 * least 1 - Eoob_tolerance.
	 */
	float Eoob_tolerance =  0.02f;
	int d_sub_step = 200;
	boolean search_for_d_sub = true;
	int main_seed = 88192;
	int d_sub = 200 ;
	int max_dim;
	boolean in_progress;
	/**
	 * Candidate d_sub values are kept ascending by add_gridpoints. E holds their OOB errors at the
	 * same positions, and -1 marks a value that has not been trained yet.
	 */
	LinkedList<Integer> x = new LinkedList<Integer>();
	LinkedList<Float> E = new LinkedList<Float>();
	/**
	 * Current grid spacing, halved on each refinement; a step of 1 ends the search once all points
	 * are scored.
	 */
	int step; 
	int optimal_d_sub;
	float lastError = -1;
	public List<BaseLearner> trained_ensemble = null;
	public EnsembleTrain(){
		
	}
	
	/**
	 * Equal shapes are required because rows are paired and the same bootstrap indices select both
	 * matrices; this also sets max_dim for initialize_search.
	 */
	public boolean check_initial_setup(Matrix cover,Matrix stego){	
		if(cover.row==stego.row && cover.col==stego.col){
			max_dim = cover.col;
		}else{
			System.out.println("cover and stego matrix is not the same size");
			return false;
		}
		return true;
	}
	
	/**
	 * Builds a first grid of three multiples of d_sub_step and starts d_sub at the first one. For
	 * example, max_dim 400 gives step min(200, 400/4) = 100 and x = 100, 200, 300. max_dim below
	 * 10 gives step 1 and x = 1, 2, 3, and max_dim 2 gives x = 1, 2.
	 */
	public void  initialize_search(){
		
		in_progress  = true;
		
		if(search_for_d_sub==true){
			if(d_sub_step >= max_dim/4){
				d_sub_step = max_dim/4;
			}
			if(max_dim<10){
				d_sub_step=1;
			}
		x.add(1);
		x.add(2);
		 x.add(3);
		for(int i=0;i<x.size();i++){
			x.set(i, x.get(i)*d_sub_step);
		}
		
		
		if(max_dim==2){
			x.clear();
			x.add(1);
			x.add(2);
		}
		for(int i=0;i<x.size();i++){
			this.E.add(-1f);
		}
		 step = d_sub_step;
		 d_sub = x.getFirst();
		}
	}
	public void showInit(int XcNum,int XsNum){
		System.out.println("---------Init Info------------");
	    System.out.println("- Training samples: "+(XcNum+XsNum)+"   "+XcNum + "/" + XsNum);
	    System.out.println("- Feature-space dimensionality:"+max_dim);
	    System.out.println("L_min_length " + L_min_length+" max_number_base_learners "+max_number_base_learners+" L_memory "+L_memory+" L_epsilon "+L_epsilon);
	    System.out.println("Eoob_tolerance "+Eoob_tolerance+" step "+step);
	}
	public void bootstrap_initialization(Matrix Xc,Matrix Xs,OOB oob,int i){

		int sample_num = Xc.row;
		float subRate = 0.63f;
		int subNum = (int)(sample_num*subRate);
        int BI = 793;
		Matrix sub = Matrix.range(subNum, false);
		sub.add(1);
		sub.mul(BI*i);
        sub.mod(sample_num);
        
		oob.SUB = sub;
		
		oob.ID = Matrix.setdiff1d(Matrix.range(Xc.row, false), sub);
		if(oob.Xc==false){
		    oob.Xc = true;
		    oob.Xc_fusion_majority_vote = Matrix.ones(Xc.row,1,0);  
		    oob.Xc_num = Matrix.ones(Xc.row,1,0);
		    oob.Xs_fusion_majority_vote = Matrix.ones(Xs.row,1,0);
		    oob.Xs_num = Matrix.ones(Xs.row,1,0);
		}

	}
	
	public void bootstrap_initialization2(Matrix Xc,Matrix Xs,OOB oob,int i){

		// Random values scaled by the row count and floored become row indices, so an index can
		// repeat; ID holds the rows that were not drawn.
		Matrix tmp = Matrix.random(Xc.row, 1);
		
		Matrix sub = Matrix.mul(tmp,Xc.row);
		sub.floor();
		
		
		// The same indices select both cover and stego rows, so the pairs stay together.
		oob.SUB = sub;

		oob.ID = Matrix.setdiff1d(Matrix.range(Xc.row, false), sub);
	
		// Vote sums and counts are created only on the first call for a given OOB object, so they
		// build up over all learners of one ensemble; train makes a new OOB for each d_sub.
		if(oob.Xc==false){
		    oob.Xc = true;
		    oob.Xc_fusion_majority_vote = Matrix.ones(Xc.row,1,0);  
		    oob.Xc_num = Matrix.ones(Xc.row,1,0);
		    oob.Xs_fusion_majority_vote = Matrix.ones(Xs.row,1,0);
		    oob.Xs_num = Matrix.ones(Xs.row,1,0);
		}

	}
	
	public void bootstrap_initialization3(Matrix Xc,Matrix Xs,OOB oob){

		Matrix sub = Matrix.range(50, false);
		
		
		oob.SUB = sub;

		oob.ID = Matrix.setdiff1d(Matrix.range(Xc.row, false), sub);
	
		if(oob.Xc==false){
		    oob.Xc = true;
		    oob.Xc_fusion_majority_vote = Matrix.ones(Xc.row,1,0);  
		    oob.Xc_num = Matrix.ones(Xc.row,1,0);
		    oob.Xs_fusion_majority_vote = Matrix.ones(Xs.row,1,0);
		    oob.Xs_num = Matrix.ones(Xs.row,1,0);
		}

	}
	
	
	
	
	public Matrix generate_random_subspace(int max_dim,int d_sub,int i){
		      
		int BI = 793;
		Matrix subspace = Matrix.range(1,d_sub, true);
		subspace.mul(BI*i);
		subspace.mod(max_dim);
		return subspace;
	}
	
	public Matrix generate_random_subspace2(int max_dim,int dim,int i){
		// Takes dim entries of a permutation of the max_dim column indices, so no column repeats
		// within a subspace.
		Matrix sub = Matrix.permutation(max_dim);
		Matrix cols = Matrix.range(dim, true);
		
		Matrix subspace = sub.subMatrix(Matrix.range(1, false), cols);
		return subspace;
	}
	public Matrix generate_random_subspace3(int max_dim,int d_sub){
		Matrix subspace = Matrix.range(30, true);
		return subspace;
	}
	
	
	/**
	 * Picks the threshold b and the direction of w from the bootstrap projections. Cover rows are
	 * labelled -1 and stego rows +1, the labels are reordered by the argsort of the projections,
	 * and each split between positions idTr and idTr+1 is scored. Eact counts covers above plus
	 * stegos below the split. For labels -1, -1, 1, 1, FA starts at 2 and is 0 after the two
	 * covers, so idTr 1 scores 0. Eact2 starts from swapped counts and selects sgn -1 when it is
	 * lower.
	 */
	public void findThreshold(Matrix Xm,Matrix Xp,BaseLearner baseLearner){
		
		
		Matrix w     = baseLearner.w;
		Matrix P1 = Xm.mul(w);
		Matrix P2 = Xp.mul(w);
		
		Matrix PP = Matrix.row_stack(P1, P2);
		
		Matrix L1 = Matrix.ones(Xm.row,1,-1);
		Matrix L2 = Matrix.ones(Xp.row,1,1);
	    
		Matrix L = Matrix.row_stack(L1, L2);
		
		Matrix IX = Matrix.argsort(PP);
		Matrix P =  PP;
		L = L.sort(IX);
		Matrix Lm = L.eq(-1);
		int sgn = 1;
		int MD = 0;
		int FA = (int)Lm.sum();
		
		int MD2 = FA;
		int FA2 = MD;
		
		float Emin = FA + MD;
		Matrix Eact = Matrix.ones(L.row,L.col,0);
		Matrix Eact2 = Eact.copy();
		int iopt = 0;
		
		for(int idTr =0;idTr < P.row-1;idTr++){
			if(L.data[idTr][0] == -1){
				FA = FA - 1; MD2 = MD2 + 1; 
			}else{
				FA2 = FA2 - 1; MD = MD + 1;
			}
		
			Eact.data[idTr][0] = FA + MD; 
			Eact2.data[idTr][0] = FA2 + MD2;
			if(Eact.data[idTr][0] < Emin){
				Emin = Eact.data[idTr][0]; sgn = 1;iopt = idTr;
			}
			if(Eact2.data[idTr][0] < Emin){
				Emin = Eact2.data[idTr][0]; sgn = -1;iopt = idTr;
			}
		}
		
		// b is sgn times the midpoint of P at iopt and iopt+1. Negating w as well when sgn is -1
		// makes w·x - b equal to minus the original projection measured from that midpoint.
		float b = sgn*0.5f*(P.data[iopt][0]+P.data[iopt+1][0]);
		if(sgn==-1){
			w.mul(-1.f);
		}
		
		
		baseLearner.b = b;
		baseLearner.w = w;
	}
	 
	/**
	 * Fits w on the bootstrap rows and subspace columns. It uses the class means muC and muS, the
	 * per-class scatter divided by the row count, their sum sigCS, and the mean difference mu =
	 * muS - muC as a column.
	 */
	public void fld_training(Matrix Xc,Matrix Xs,BaseLearner base_learner,OOB oob){
		Matrix Xm = Xc.subMatrix(oob.SUB, base_learner.subspace);
		Matrix Xp = Xs.subMatrix(oob.SUB, base_learner.subspace);
		Matrix muC = Xm.sum(true);
		
		Matrix muS = Xp.sum(true);

		muC.div(Xm.row);
		muS.div(Xp.row);
		Matrix mu = Matrix.sub(muS,muC);
		mu = mu.transpose();    
		Matrix xc = Matrix.sub(Xm, muC);
		Matrix sigC = xc.transpose().mul(xc);
		sigC.div(Xm.row);
		
		xc = Matrix.sub(Xp, muS);
		Matrix sigS = xc.transpose().mul(xc);
		sigS.div(Xp.row);
		Matrix sigCS = Matrix.add(sigC, sigS);
		// Adds 1e-10 to the diagonal of sigCS as a small ridge before Matrix.div combines it with
		// mu into w.
		float dd = 1e-10f;
		Matrix e= Matrix.eyes(sigCS.row);
		e.mul(dd);
		sigCS.add(e);
	
		Matrix w = Matrix.div(sigCS, mu);
		base_learner.w = w;
	    findThreshold(Xm,Xp,base_learner);
	}
	
	
	
	/**
	 * Computes moving averages with window u over the tail of y: the first window ends at max(n-k,
	 * 0) + u - 1 and the last at n - 1. For example, n 60, u 5 and k 50 give startJ 10, startI 14
	 * and 46 averages, from y[10..14] to y[55..59]. It returns null when the window holds fewer
	 * than u values.
	 */
	public List<Float> convn(int n,int u,int k,List<Float> y){
		List<Float> Mu = null;
		int startJ = Math.max(n-k, 0);
		int startI = startJ + u - 1;
		if(startI > n-1){
			System.out.println("*********************convn error***********");
			return null;
		}
		Mu = new ArrayList<Float>();
		int count = 0;
		float mi = 0;
		for(int i=startI;i<n;i++){
			mi = 0f;
			for(int j=i-u+1;j<=i;j++){
				mi = mi + y.get(j);
			}
			Mu.add(mi/u);
		}
		return Mu;
	}
	


	/**
	 * Adds this learner's sign vote for each out-of-bag row to the running sums and increments
	 * their counts, then recomputes the error of the whole ensemble so far.
	 */
	public void update_oob_error_estimates(Matrix Xc,Matrix Xs,BaseLearner base_learner,OOB oob,int i){

		oob.Xc_proj = Matrix.sub(Xc.subMatrix(oob.ID, base_learner.subspace).mul(base_learner.w), base_learner.b);
		
		oob.Xs_proj = Matrix.sub(Xs.subMatrix(oob.ID, base_learner.subspace).mul(base_learner.w), base_learner.b);
		  
		Matrix x = Matrix.add(oob.Xc_num.subMatrix(oob.ID),1f);
		oob.Xc_num.setMatrix(oob.ID, x);
		oob.Xc_num.sum(); 
		Matrix xcf = Matrix.add(oob.Xc_fusion_majority_vote.subMatrix(oob.ID),Matrix.sign(oob.Xc_proj));
		oob.Xc_fusion_majority_vote.setMatrix(oob.ID, xcf);
		
		
		Matrix y = Matrix.add(oob.Xs_num.subMatrix(oob.ID),1f);
		oob.Xs_num.setMatrix(oob.ID, y);
		oob.Xs_num.sum();
		Matrix ycf = Matrix.add(oob.Xs_fusion_majority_vote.subMatrix(oob.ID),Matrix.sign(oob.Xs_proj));
		oob.Xs_fusion_majority_vote.setMatrix(oob.ID, ycf);
	     
		
		Matrix TMP_c = oob.Xc_fusion_majority_vote.copy();
		Matrix randM = Matrix.random((int)TMP_c.eq(0).sum(), 1);
		Matrix pc = Matrix.sub(randM, 0.5f);
		
		TMP_c.set(TMP_c.eq(0f), pc);
		
	    
	    
		Matrix TMP_s = oob.Xs_fusion_majority_vote.copy();
		randM = Matrix.random((int)TMP_s.eq(0).sum(), 1);
		Matrix ps = Matrix.sub(randM, 0.5f);
		TMP_s.set(TMP_s.eq(0f), ps);
		
	    
		// oob.error is a fraction over all TMP_c and TMP_s rows. Appending it to oob.y gives one
		// entry per learner trained so far, which is what getFlag_nextRandomSubspace reads.
		oob.error = (TMP_c.bq(0).sum()+TMP_s.sq(0).sum())/(TMP_c.row+TMP_s.row);
		oob.y.add(oob.error);
		
	}
	
	
	/**
	 * Always continues while i is below L_min_length. After that, convn averages oob.y in windows
	 * of 5 over the last L_memory errors, and training stops once those averages span less than
	 * L_epsilon or i reaches max_number_base_learners. For example, averages from 0.201 to 0.204
	 * span 0.003, which is below 0.005, so training stops.
	 */
	public boolean getFlag_nextRandomSubspace(int i,OOB oob){
		boolean next_random_subspace = true;
		if(i<L_min_length){
		    next_random_subspace = true;
		    return next_random_subspace;
		}
		List<Float> A = convn(i,5,L_memory,oob.y);
		float V = Math.abs(getMax(A)-getMin(A));
		if (V<L_epsilon){
		    next_random_subspace = false;
		}
		if(i==max_number_base_learners){
		    next_random_subspace = false;
		}
		return 	next_random_subspace;
	}
	
	/**
	 * Both helpers return -1 for a null or empty list. convn cannot return null here because i is
	 * at least L_min_length when they run.
	 */
	private float getMax(List<Float> A){
		if(A==null || A.size()==0){
			return -1;
		}
		float max = A.get(0);
		for(int i=1;i<A.size();i++){
			if(max<A.get(i)){
				max = A.get(i);
			}
		}
		return max;
	}
	
	private static float getMin(List<Float> A){
		
		if(A==null || A.size()==0){
			return -1;
		}
		float min = A.get(0);
		for(int i=1;i<A.size();i++){
			if(min>A.get(i)){
				min = A.get(i);
			}
		}
		return min;
	}
	
	private static int getMin2(List<Integer> A){

		if(A==null || A.size()==0){
			return -1;
		}
		int min = A.get(0);
		for(int i=1;i<A.size();i++){
			if(min>A.get(i)){
				min = A.get(i);
			}
		}
		return min;
	}
	
	private static List<Integer> myAbs(List<Integer> list){
		List<Integer> res = new ArrayList<Integer>(list.size());
		for(int i=0;i<list.size();i++){
			int d = list.get(i)>=0? list.get(i):-list.get(i);
			res.add(d);
		}
		return res;
	}
	private List<Integer> add2(List<Integer> list,int d){
		List<Integer> res = new ArrayList<Integer>(list.size());
		for(int i=0;i<list.size();i++){
			res.add(list.get(i)+d);
		}
		return res;
	}
	/**
	 * Inserts each point into the ascending list x and puts -1 into E at the same index, which
	 * keeps the two lists aligned. x must be nonempty and sorted, and a point equal to an existing
	 * value is inserted next to it, so duplicates stay.
	 */
	public static void add_gridpoints(List<Integer> points,LinkedList<Integer> x,LinkedList<Float> E){
		for(int i=0;i<points.size();i++){
			int point = points.get(i);
			if(x.getFirst()>point){
				x.add(0, point);
				E.add(0, -1f);
			}else if(x.getLast()<point){
				x.add(point);
				E.add(-1f);
			}else{
				int pos = 1;
				while(x.get(pos)<point){
					pos++;
				}
				x.add(pos, point);
				E.add(pos,-1f);
			}
		}
		
	}
	/**
	 * Stores currErr for the current d_sub, then moves d_sub to the first unscored grid point if
	 * any remain. Once every point is scored, it either sets optimal_d_sub and clears in_progress,
	 * or adds points around the minimum for train to evaluate next.
	 */
	public void update_search(float currErr){
		int i = x.indexOf(d_sub);
		E.set(i, currErr);
		
		
		boolean unfinished = E.contains(-1f);
		if(unfinished){
			i = E.indexOf(-1f);
			d_sub = x.get(i);
			return;
		}
		float MINIMAL_ERROR = getMin(E);
		int minE_id = E.indexOf(MINIMAL_ERROR);
		// A zero error cannot improve, and a step of 1 would halve to 0 under integer division.
		if (MINIMAL_ERROR==0 || step==1){ 
		    in_progress = false; 
		    optimal_d_sub = x.get(minE_id);
		    return;
		}
		 
		
		
		// When the minimum is at the smallest value, step is halved and points are tried on both
		// sides. For example, x 100, 200, 300 with the best at 100 and step 100 adds 50 and 150.
		if (minE_id == 0){
		    step = step / 2; 
		    List<Integer> points = new ArrayList<Integer>();
		    int start = x.get(0);
		    points.add(start-step);
		    points.add(start+step);
		    add_gridpoints(points, x, E);
		}else if(minE_id == x.size()-1){
		    // When the minimum is at the largest value, the grid extends by step if that stays
		    // within max_dim and no grid point lies within step/2. Otherwise the search stops if
		    // the gain over the neighbour is within tolerance, below 0.005, or step is under 5% of
		    // the best d_sub; if not, step is halved around the last point.
		    if(x.getLast()+step <= max_dim && ((getMin2(myAbs(add2(x, -(x.getLast()+step)))) > step/2))){
			    List<Integer> points = new ArrayList<Integer>();
		    	points.add(x.getLast()+step);
		    	add_gridpoints(points, x, E);
		    }else{
		        if(MINIMAL_ERROR/E.get(E.size()-2)>=(1-Eoob_tolerance) || (E.get(E.size()-2)-MINIMAL_ERROR)<0.005 || step<(x.get(minE_id)*0.05)){
		            in_progress=false; optimal_d_sub= x.get(minE_id);
		            return;
		        }else{
		            step = step / 2; 
		            if (x.getLast()+step<=max_dim){
		            	List<Integer> points = new ArrayList<Integer>();
		            	int e = x.getLast();
			    		points.add(e-step);
			    		points.add(e+step);
			    		add_gridpoints(points, x, E);
		            }else{
		            	List<Integer> points = new ArrayList<Integer>();
			    		points.add(x.getLast()-step);
			    		add_gridpoints(points, x, E);
		            }
		        }
		    }
		    
		   
		    
		}else if (minE_id == x.size()-2){
		    // When the minimum is at the second-largest value, d_sub+step is tried under the same
		    // spacing test, unless the last error exceeds both earlier ones; otherwise the
		    // neighbour test decides as in the interior case.
		    if(d_sub+step<=max_dim && (getMin2(myAbs(add2(x, -(d_sub+step))))>(step/2)) && !(E.getLast()>E.get(E.size()-2) && E.getLast()>E.get(E.size()-3))){
		    	List<Integer> points = new ArrayList<Integer>();
		    	points.add(d_sub+step);
		    	add_gridpoints(points, x, E);
		    }else{
		         float err_around = (E.get(minE_id-1)+E.get(minE_id+1))/2;
		         if (MINIMAL_ERROR/err_around>=(1-Eoob_tolerance) || (err_around-MINIMAL_ERROR)<0.005 || step<x.get(minE_id)*0.05){
		                in_progress=false;
		                optimal_d_sub=x.get(minE_id);
		                return;
		         }else{
		             step = step / 2; 
		             List<Integer> points = new ArrayList<Integer>();
		             points.add(x.get(minE_id)-step);
		             points.add(x.get(minE_id)+step);
		             add_gridpoints(points, x, E);
		         }
		    }
		}else{    	
		    // For example, x 100, 200, 300, 400 with E .3, .2, .25, .28 gives err_around .275. The
		    // ratio .727 is below .98, the gap .075 is at least .005, and step 100 is at least 10,
		    // so step becomes 50 and 150 and 250 are added.
		    float err_around = (E.get(minE_id-1)+E.get(minE_id+1))/2;
		    if (MINIMAL_ERROR/err_around>=(1-Eoob_tolerance) || (err_around-MINIMAL_ERROR)<0.005 || step<x.get(minE_id)*0.05){
		            in_progress=false;
		            optimal_d_sub=x.get(minE_id);
		            return;
		    }else{
		        step = step/2; 
		        List<Integer> points = new ArrayList<Integer>();
	    		points.add(x.get(minE_id)-step);
	    		points.add(x.get(minE_id)+step);
	    		add_gridpoints(points, x, E);
		    }
		}
		
		    
		// Every branch that does not return adds points, so d_sub moves to the first unscored one,
		// the lowest new value.
		unfinished = E.contains(-1f);
		if(unfinished){
			i = E.indexOf(-1f);
			d_sub = x.get(i);
		}
		return;
	}
	
	/**
	 * Each pass of the outer loop trains a complete ensemble for the current d_sub. At exit, i
	 * equals baseLearners.size() because the learner is added after the stop check.
	 */
	public void train(Matrix cover,Matrix stego){
		
		int search_counter = 0;
		float MIN_OOB = 1f;
		float OOB_error = 1f;
		
		if(!check_initial_setup(cover, stego)){
			return;
		}
		initialize_search(); 
		showInit(cover.row, stego.row);
		
		Result result = new Result();
		while(in_progress){
			search_counter++;
			
			List<BaseLearner> baseLearners =  new ArrayList<BaseLearner>();
			boolean next_random_subspace = true;
			int i = 0;
			OOB oob = new OOB();
			while(next_random_subspace){
				i++;
				

			    bootstrap_initialization2(cover,stego,oob,i);
			    
			    
			    BaseLearner baseLearner = new BaseLearner();
			    baseLearner.subspace = generate_random_subspace2(cover.col,d_sub,i);
			  
			    fld_training(cover,stego,baseLearner,oob);
			    			   
			    update_oob_error_estimates(cover,stego,baseLearner,oob,i);
			    next_random_subspace = getFlag_nextRandomSubspace(i,oob);
			   baseLearners.add(baseLearner);
			}
			showTrainInfo(d_sub, oob.error, i);
			// MIN_OOB starts at 1, so an ensemble is kept only if its final error beats every
			// earlier d_sub.
			if(oob.error<MIN_OOB){
				    MIN_OOB=oob.error;
				    trained_ensemble=baseLearners;
				    
				    lastError = oob.error;
				    result.optimal_L = i;
				    result.optimal_d_sub = d_sub;
				    result.optimal_OOB = MIN_OOB;
				    result.OOB_progress = oob.y;
			}
			update_search(oob.error);
		}
		showResultInfo(result.optimal_d_sub,result.optimal_OOB,result.optimal_L);
		System.out.println("train finished");
	}

	/**
	 * Writes the list with Java serialization in the form EnsemblePredict.readModel reads back,
	 * and writes nothing if train never stored an ensemble.
	 */
	public void saveModel(String modelName){
		if(trained_ensemble==null){
			return;
		}
		FileOutputStream fos = null;
		try{
			File file = new File(modelName);
			file.createNewFile();
			fos = new FileOutputStream(file);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(trained_ensemble);
			oos.close();
			fos.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(fos!=null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void showResultInfo(int optimal_d_sub,float optimal_OOB,int optimal_L){
		System.out.println("--optimal_d_sub "+ optimal_d_sub+" optimal_OOB " + optimal_OOB +" L " + optimal_L);
	}
	public void showTrainInfo(int d_sub,float oob,int L){
		System.out.println("--d_sub "+ d_sub+" OOB "+oob +" L " + L);
	}
	/**
	 * Takes cover and stego feature files, both comma-separated with matching shapes, and the
	 * model output path, then prints the elapsed milliseconds.
	 */
	public static void main(String[] args){
		
		if(args.length!=3){
			System.out.println("error arg");
			return;
		}
		long now = System.currentTimeMillis();
		
		
		Matrix cover = Matrix.load(args[0], ',');
		Matrix stego = Matrix.load(args[1], ',');
		if(cover==null || stego==null){
			System.out.println("load features failed");
			return;
		}
		EnsembleTrain et = new EnsembleTrain();
		et.train(cover, stego);
		et.saveModel(args[2]);
		
		long time = System.currentTimeMillis()-now;
		System.out.println(time);
	}
	public static void demo(){
		
		
		List<Integer> l = new ArrayList<Integer>();
		l.add(1);
		l.add(-2);
		myAbs(l);
		
	}
	
}

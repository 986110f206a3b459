/*
 * Mutable holder of public Matrix fields, a flag, a float and a float list, with no behavior of
 * its own.
 */
package com.peldevo;

import java.util.ArrayList;
import java.util.List;

public class OOB {

    public Matrix SUB ;
    public Matrix ID ;
    public boolean Xc = false ;
    public Matrix Xc_fusion_majority_vote ;
    public Matrix Xc_num ;
    public Matrix Xs_fusion_majority_vote ;
    public Matrix Xs_num ;

    public Matrix Xc_proj ;
    public Matrix Xs_proj ;

    public float error ;

    public List<Float> y = new ArrayList<>() ;
}

/*
 * Public holder for two ints, a float and a float list, with no logic.
 */
package com.peldevo;

import java.util.List;

public class Result {
    public int optimal_L ;
    public int optimal_d_sub ;
    public float optimal_OOB ;
    public List<Float> OOB_progress ;
}

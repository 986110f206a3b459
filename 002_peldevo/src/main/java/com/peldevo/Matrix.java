/*
 * A dense float matrix with public row, col and data fields, plus static factories and
 * element-wise, reduction and comparison helpers. It also has matrix multiply, a linear solve by
 * row reduction, and index-based selection where float entries are cast to int positions
 * (subMatrix, sort, argsort, setdiff1d, setMatrix, permutation). Some methods change the receiver
 * in place, such as mul(float), div(float), add, mod, floor and setMatrix, and argsort reorders
 * its argument. Others build a new Matrix. Many size mismatches print a message and return null
 * rather than throw. random and permutation draw from one static seeded Random, so their output
 * depends on how many draws earlier calls made.
 */
package com.peldevo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

/**
 * Matrix is a two dimension array
 */
public class Matrix implements Serializable {
    /**
     * Every constructor sets row and col to the dimensions of data; all three are public, so code
     * that replaces data must update them too.
     */
    public int row ;
    public int col ;
    public float data[][] ;
    /**
     * Shared by random and permutation; the fixed seed repeats the same sequence across runs for
     * the same order of calls.
     */
    public static Random rand = new Random(88192) ;
    /**
     * Elements start at 0 through Java array initialization; a negative size throws
     * NegativeArraySizeException.
     */
    public Matrix(int r,int c){
        row = r ;
        col = c ;
        data = new float[r][c] ;
    }
    /**
     * Deep copy of d; col comes from d[0], so d needs at least one row, and a later row shorter
     * than d[0] throws ArrayIndexOutOfBoundsException while longer rows are cut off.
     */
    public Matrix(float[][] d){
        row = d.length ;
        col = d[0].length ;
        data = new float[row][col] ;
        for( int i=0 ; i<row ; ++i ){
            for( int j=0 ; j<col ; ++j ){
                data[i][j] = d[i][j] ;
            }
        }
    }
    /**
     * Copies x into a 1×n matrix when isRow is true, else into an n×1 matrix; for example {4,5}
     * with isRow false gives a 2×1 column.
     */
    public Matrix(float[] x,boolean isRow){
        if( isRow ){    // row matrix
            row = 1 ;
            col = x.length ;
            data = new float[1][col] ;
            for( int i=0 ; i<col ; ++i ){
                data[0][i] = x[i] ;
            }
        }else{          // col matrix
            row = x.length ;
            col = 1 ;
            data = new float[row][1] ;
            for( int i=0 ; i<row ; ++i ){
                data[i][0] = x[i] ;
            }
        }
    }

    /**
     * @param filename :filename
     * @param delimiter :only support , and blank
     */
    public static Matrix load(String filename,char delimiter) {
        // Fields are split on the regex ",| " whatever delimiter is given, so two adjacent
        // separators produce an empty field and Float.parseFloat throws.
        File f = new File(filename) ;
        BufferedReader reader = null ;
        Matrix tmp = null ;
        try{
            reader = new BufferedReader(new FileReader(f)) ;
            List<String> list = new ArrayList<>() ;
            String tempString = null;
            // Blank or whitespace-only lines are skipped; kept lines are stored trimmed.
            while((tempString = reader.readLine()) != null){
                String ss = tempString.trim() ;
                if( !"".equals(ss)){
                    list.add(ss) ;
                }
            }
            int rowNum = list.size() ;
            // An empty or blank-only file makes list.get(0) throw, which the catch below turns
            // into a null result.
            String str = list.get(0) ;
            // The column count comes from the first line only; a later line with more fields
            // fails the load, and one with fewer leaves trailing zeros.
            int colNum = str.split(",| ").length ;
            tmp = new Matrix(rowNum,colNum) ;
            for( int i=0 ; i<rowNum ; ++i ){
                String[] line = list.get(i).split(",| ") ;
                for( int j=0 ; j<line.length ; ++j ){
                    tmp.data[i][j] = Float.parseFloat(line[j]) ;
                }
            }
            return tmp ;
        }catch( Exception e){
            e.printStackTrace();
            // A file that can't be read or parsed gives null, not a partly filled matrix.
            tmp = null ;
        } finally{
            // The reader is closed on every path; returning from finally suppresses any exception
            // still propagating.
            try{
                if( reader != null ) reader.close() ;
            }catch( IOException e ){
                e.printStackTrace();
            }
            return tmp ;
        }
    }

    /**
     * Keeps every line with no trimming or blank skipping, so an empty line splits into one empty
     * field and parseFloat throws NumberFormatException. Only FileNotFoundException is caught and
     * gives null, so parse errors and an empty file propagate to the caller.
     */
    public static Matrix load2(String filename,char delimiter) {
        Matrix tmp = null;
        try {
            File f = new File(filename);                    // open file
            Scanner rows = new Scanner(f);
            ArrayList<String> list = new ArrayList<>();
            while (rows.hasNextLine()) {
                list.add(rows.nextLine());
            }
            rows.close();                                   // close file
            int rowNum = list.size();                       // #rows
            String str = list.get(0);
            int colNum = str.split(",| ").length;   // #cols
            tmp = new Matrix(rowNum, colNum);
            // i_inx advances once per line, in step with n.
            int i_inx = 0 ;
            int j_inx = 0 ;
            for (int n=0; n < rowNum; n++ ) {
                String[] strings = list.get(n).split(",| ");
                for (j_inx = 0 ; j_inx < strings.length; ++j_inx) {
                    tmp.data[i_inx][j_inx] = Float.parseFloat(strings[j_inx]);
                }
                i_inx++ ;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return tmp ;                                         // return
    }


    /**
     * Fills 0..num-1 as a row or a column; range(3,true) gives [0 1 2].
     */
    public static Matrix range(int num,boolean isRow){
        if( isRow ){
            Matrix res = new Matrix(1,num) ;
            for( int i=0 ; i<num ; ++i ) res.data[0][i] = i ;
            return res ;
        }else{
            Matrix res = new Matrix(num,1) ;
            for( int i=0 ; i<num ; ++i ) res.data[i][0] = i ;
            return res ;
        }
    }

    /**
     * Like range(num,isRow) shifted by start; range(5,3,false) gives the column 5,6,7.
     */
    public static Matrix range(int start,int num,boolean isRow){
        if( isRow ){
            Matrix res = new Matrix(1,num) ;
            for( int i=0 ; i<num ; ++i ) res.data[0][i] = i + start ;
            return res ;
        }else{
            Matrix res = new Matrix(num,1) ;
            for( int i=0 ; i<num ; ++i ) res.data[i][0] = i + start ;
            return res ;
        }
    }

    /**
     * Draws uniform values in [0,1) row by row from the shared rand.
     */
    public static Matrix random(int rows,int cols){
        Matrix m = new Matrix(rows,cols) ;
        for( int i=0 ; i<rows ; ++i ){
            for( int j=0 ; j<cols ; ++j ){
                m.data[i][j] = rand.nextFloat() ;
            }
        }
        return m ;
    }

    /**
     * submatrix
     * @param rows :use this rows
     * @param cols :use this cols
     */
    Matrix subMatrix(Matrix rows ,Matrix cols ){
        // rows is read as a column of row indices and cols as a row of column indices, each cast
        // to int. For example, rows=[[2],[0]] and cols=[[1]] give the 2×1 matrix data[2][1],
        // data[0][1]; an index outside this matrix throws.
        int r = rows.row ;
        int c = cols.col ;
        Matrix res = new Matrix(r,c) ;
        for( int i=0 ; i<r ; ++i ){
            for( int j=0 ; j<c ; ++j ){
                res.data[i][j] = this.data[(int)rows.data[i][0]][(int)cols.data[0][j]] ;
            }
        }
        return res ;
    }

    /**
     * Accumulates in a single float in row-major order and returns 0 for an empty matrix.
     */
    public float sum(){
        float res = 0 ;
        for( int i=0 ; i<this.row ; ++i ){
            for( int j=0 ; j<this.col ; ++j ){
                res+=this.data[i][j] ;
            }
        }
        return res ;
    }

    /**
     *
     * @param byRow true：all rows are added  false:all cols are added
     */
    public Matrix sum( boolean byRow ){
        // byRow true collapses the rows into a 1×col matrix of column totals; false gives row×1
        // row totals. For [[1,2],[3,4]] that is [4 6] or [3;7].
        Matrix res = null ;
        if( byRow == true ){
            res = new Matrix(1,this.col) ;
            for( int j=0 ; j<this.col ; ++j ){
                for( int i=0 ; i<this.row ; ++i ){
                    res.data[0][j]+=this.data[i][j] ;
                }
            }
            return res ;
        }else{
            res = new Matrix(this.row,1) ;
            for( int i=0 ; i<this.row ; ++i ){
                for( int j=0 ; j<this.col ; ++j ){
                    res.data[i][0]+=this.data[i][j] ;
                }
            }
            return res ;
        }
    }

    /**
     * The shape of x picks the mode: more than one column makes x a list of column indices applied
     * to every row; otherwise x is a column of row indices applied across all columns. A 1×1 x
     * therefore selects one row, not one column.
     */
    public Matrix subMatrix(Matrix x){
        boolean isRow = false ;
        if( x.col > 1 ) isRow = true ;
        if( isRow ){
            int r = this.row ;
            int c = x.col ;
            Matrix res = new Matrix(r,c) ;
            for( int i=0 ; i<r ; ++i ){
                for( int j=0 ; j<c ; ++j ){
                    res.data[i][j] = this.data[i][(int)x.data[0][j]] ;
                }
            }
            return res ;
        }else{
            int r = x.row ;
            int c = this.col ;
            Matrix res = new Matrix(r,c) ;
            for( int i=0 ; i<r ; ++i ){
                for( int j=0 ; j<c ; ++j ){
                    int tmp = (int)x.data[i][0] ;
                    res.data[i][j] = this.data[tmp][j] ;
                }
            }
            return res ;
        }
    }

    /**
     * reorder the matrix by the given index
     * @param index : must row and col be same to matrix
     * @return : return sort matrix
     */
    public Matrix sort( Matrix index ){
        // Result slot i takes this[index[i]]; for example data [5,7,9] with index [2,0,1] gives
        // [9,5,7]. A shape mismatch, or a matrix that is neither one row nor one column, returns
        // null.
        if( this.row != index.row || this.col != index.col ) return null ;
        else{
            if(this.row == 1 ){
                Matrix res = new Matrix(1,this.col) ;
                for( int i=0 ; i<this.col ; ++i ){
                    res.data[0][i] = this.data[0][(int)index.data[0][i]] ;
                }
                return res ;
            }else if( this.col == 1 ){
                Matrix res = new Matrix(this.row,1) ;
                for( int i=0 ; i<this.row ; ++i ){
                    int temp = (int)index.data[i][0] ;
                    res.data[i][0] = this.data[temp][0] ;
                }
                return res ;
            }else{
                return null ;
            }
        }
    }

    /**
     * m1 is row1*col1 , m2 is row2*col2 <br>
     * col1 must equals row2 <br>
     */
    public Matrix mul(Matrix m){
        if(data==null || m==null) return null ;
        if( this.col!=m.row ){
            System.out.println("Matrix length is not matched!") ;
            return null ;
        }else{
            // Loops in i-k-j order: each this[i][k] is read once and scaled across row k of m into
            // row i of the result, which relies on the new array starting at zero. Row [1,2,3]
            // times column [1,2,1] gives 1+4+3=8.
            Matrix tmp = new Matrix(row,m.col) ;
            float t = 0 ;
            for( int i=0 ; i<row ; ++i ){
                for( int k =0 ; k<col ; ++k ) {
                    t = this.data[i][k] ;
                    for( int j=0 ; j<m.col ; ++j ){
                        tmp.data[i][j] += t * m.data[k][j] ;
                    }
                }
            }
            return tmp ;
        }
    }

    /**
     * floor
     */
    public void floor(){
        // Walks data's own lengths rather than row and col. The int cast clamps values beyond the
        // int range to Integer.MIN_VALUE or MAX_VALUE and turns NaN into 0.
        for( int i=0 ; i<data.length ; ++i ){
            for( int j=0 ; j<data[i].length ; ++j ){
                data[i][j] = (int) Math.floor(data[i][j]);
            }
        }
    }

    /**
     * Returns a scaled new matrix and leaves x unchanged; null gives null.
     */
    public static Matrix mul(Matrix x,float f){
        if( x == null ) return null ;
        Matrix tmp = new Matrix(x.row,x.col) ;
        for( int i=0 ; i<x.row ;  ++i ){
            for( int j=0 ; j<x.col ; ++j ){
                tmp.data[i][j] = x.data[i][j] * f ;
            }
        }
        return tmp ;
    }

    /**
     * Scales in place; an empty matrix only prints a message.
     */
    public void mul(float f){
        if( row == 0 || col == 0 ) System.out.println("Object is not initial!");
        else{
            for( int i=0 ; i<row ; ++i ){
                for( int j=0 ; j<col ; ++j ){
                    data[i][j] *= f ;
                }
            }
        }
    }

    /**
     * modify matrix data ，only for int data!
     */
    public void mod(int m){
        // Truncates toward zero before taking the remainder, and Java's % keeps the dividend's
        // sign, so -7.5 with m=3 gives -1; m of 0 throws ArithmeticException.
        if( data==null ) return;
        for( int i=0 ; i<row ; ++i ){
            for( int j=0 ; j<col ; ++j ){
                int temp = (int)data[i][j] ;
                data[i][j] = temp % m ;
            }
        }
    }

    /**
     * Every cell gets f, not necessarily 1.
     */
    static Matrix ones(int row, int col, float f) {
        Matrix tmp = new Matrix(row,col) ;
        for( int i=0 ; i<row ; ++i ){
            for( int j=0 ; j<col ; ++j ){
                tmp.data[i][j] = f ;
            }
        }
        return tmp ;
    }

    /**
     * Divides in place; an f of exactly 0 prints a message and leaves the data unchanged.
     */
    public void div(float f){
        if( row == 0 || col == 0 ) System.out.println("Object is not initial!");
        else{
            if( f == 0f ){
                System.out.println("Value is zero!");
                return ;
            }
            for( int i=0 ; i<row ; ++i ){
                for( int j=0 ; j<col ; ++j ){
                    data[i][j] /= f ;
                }
            }
        }
    }

    /**
     * Copies the first len entries, or returns null if src is shorter; setdiff1d uses it to trim
     * its buffer to the found count.
     */
    public static float[] arrayCopy(float[] src,int len){
        if(src.length <len ) return null ;
        float[] res = new float[len] ;
        for( int i=0 ; i<len ; ++i ){
            res[i] = src[i] ;
        }
        return res ;
    }

    /**
     * New matrix with y subtracted from every element; x is unchanged.
     */
    public static Matrix sub(Matrix x,float y){
        if( x == null ) return null ;
        Matrix res = new Matrix(x.row,x.col) ;
        for( int i=0 ; i<x.row ; ++i ){
            for( int j=0 ; j<x.col ; ++j ){
                res.data[i][j] = x.data[i][j] - y ;
            }
        }
        return res ;

    }
    /**
     * x and y's row and col must equal,relatively
     */
    public static Matrix sub(Matrix x,Matrix y){
        if( x == null || y == null ) return null;
        else{
            if( x.col != y.col ){
                System.out.println("Matrix col is not matched!");
                return null;
            }
            // When the row counts differ, a one-row y is subtracted from every row of x, so
            // [[5,6],[7,8]] minus [1,2] gives [[4,4],[6,6]]; any other row mismatch returns null.
            if( x.row != y.row ){
                if( y.row == 1 ){
                    Matrix tmp = new Matrix(x.row,x.col) ;
                    for( int i=0 ; i<x.row ; ++i ){
                        for( int j=0 ; j<x.col ; ++j ){
                            tmp.data[i][j] = x.data[i][j] - y.data[0][j] ;
                        }
                    }
                    return tmp ;
                }else{
                    System.out.println("Matrix is not match");
                    return null ;
                }
            }
            Matrix tmp = new Matrix(x.row,x.col) ;
            for( int i=0 ; i<x.row ; ++i ){
                for( int j=0 ; j<x.col ; ++j ){
                    tmp.data[i][j] = x.data[i][j] - y.data[i][j] ;
                }
            }
            return tmp ;
        }
    }

    /**
     * 返回一个向量，向量中的值是每个元素对应的位序号
     * note:this function has changed the arg x
     */
    public static Matrix argsort(Matrix x){
        // A one-row matrix is sorted as a row; otherwise only column 0 is read and sorted.
        boolean isRow = true ;
        if( x.row > 1 ) isRow = false ;
        if( isRow == false ){    // is col
            int len = x.row ;
            float[] dex = new float[len] ;  // 编号
            for( int i=0 ; i<len ; ++i ){
                dex[i] = i ;
            }
            // A bubble sort swaps values in x and their start positions in dex together, so x ends
            // ascending in place and dex holds where each sorted value came from. Equal values are
            // never swapped, so ties keep their order. Column [3,1,2] gives [1;2;0].
            for( int i=0 ; i<len-1 ; ++i ){
                for( int j=0 ; j<len-1-i ; ++j ){
                    if( x.data[j][0] > x.data[j+1][0] ){
                        float temp_data = x.data[j][0] ;
                        x.data[j][0] = x.data[j+1][0] ;
                        x.data[j+1][0] = temp_data ;
                        float temp_dex = dex[j] ;
                        dex[j] = dex[j+1] ;
                        dex[j+1] = temp_dex ;
                    }
                }
            }
            // isRow is false here, so dex is returned as a column.
            return new Matrix(dex,isRow) ;
        }else{
            int len = x.col ;
            float[] dex = new float[len] ;  // 编号
            for( int i=0 ; i<len ; ++i ){
                dex[i] = i ;
            }
            // Runs len passes; the last one makes no comparisons because its inner bound is 0.
            for( int i=0 ; i<len ; ++i ){
                for( int j=0 ; j<len-1-i ; ++j ){
                    if( x.data[0][j] > x.data[0][j+1] ){
                        float temp_data = x.data[0][j] ;
                        x.data[0][j] = x.data[0][j+1] ;
                        x.data[0][j+1] = temp_data ;
                        float temp_dex = dex[j] ;
                        dex[j] = dex[j+1] ;
                        dex[j+1] = temp_dex ;
                    }
                }
            }
            return new Matrix(dex,isRow) ;
        }
    }

    /**
     * given matrixes should have the same col
     */
    public static Matrix row_stack(Matrix x,Matrix y){
        // x's rows come first, then y's at offset x.row; differing column counts return null.
        if( x.col != y.col ) return null ;
        else{
            Matrix res = new Matrix(x.row+y.row,x.col);
            for( int i=0 ; i<x.row ; ++i ){
                for( int j=0 ; j<x.col ; ++j ){
                    res.data[i][j] = x.data[i][j] ;
                }
            }
            for( int i=0 ; i<y.row ; ++i ){
                for( int j=0 ; j<y.col ; ++j ){
                    res.data[i+x.row][j] = y.data[i][j] ;
                }
            }
            return res ;
        }
    }

    /**
     * Applies data[n1] -= f·data[n2] across all col entries; div applies each such step to both
     * the coefficient copy and the right-hand side so they stay in step.
     */
    private void row_sub_f(int n1,int n2,float f){
        for( int j=0 ; j<col ; ++j ){
            data[n1][j] -= data[n2][j]*f ;
        }
    }

    /**
     * Applies data[n1] += f·data[n2]; div calls it with f=1 to clear a zero diagonal entry.
     */
    private void row_add_f(int n1,int n2,float f){
        for( int j=0 ; j<col ; ++j ){
            data[n1][j] += data[n2][j]*f ;
        }
    }

    /**
     * Divides row n by f in place; div uses it to scale each diagonal entry to 1.
     */
    private void row_div(int n,float f){
        for( int j=0 ; j<col ; ++j ){
            data[n][j] /= f ;
        }
    }

    /**
     * 线性方程组，得到逆矩阵并将b乘以inverse
     */
    public static Matrix div(Matrix a, Matrix b){
        // Works on copies, so a and b are unchanged. Every row operation on x is repeated on res,
        // a copy of b, so once x is reduced to the identity, res holds the X that solves a·X = b.
        Matrix x = new Matrix(a.data) ;
        Matrix y = new Matrix(b.data) ;
        // a must be square, and b must have as many rows as a.
        if( x.row!=x.col || x.row!=y.row ){
            System.out.println("div error") ;
            return null ;
        }
        Matrix res = new Matrix(y.data) ;
        int n = x.row ;
        for( int i=0 ; i<n ; ++i ){
            // A zero on the diagonal gets row j added to it, for a j where entry (j, i) is
            // nonzero, which clears the zero; a zero column returns null.
            if( x.data[i][i] == 0.0 ){
                int j = 0 ;
                for( j=0 ; j<n ; ++j ){
                    if( x.data[j][i] != 0.0 ){
                        x.row_add_f(i,j,1.0f);
                        res.row_add_f(i,j,1.0f);
                        break ;
                    }
                }
                if( j >= n ){
                    System.out.println("div error") ;
                    return null ;
                }
            }
        }
        // Forward elimination with no row swaps clears each row left of the diagonal using the
        // rows above. For a=[[2,1],[4,3]] and b=[[1],[2]]: temp=4/2=2, x row 1 becomes [0,1] and
        // res row 1 becomes 2-2·1=0.
        for( int i=1 ; i<n ; ++i ){
            for( int j=0 ; j<i ; ++j ){
                float temp = x.data[i][j]/x.data[j][j] ;
                x.row_sub_f(i,j,temp);
                res.row_sub_f(i,j,temp);
            }
        }

        // Back substitution clears each row right of the diagonal, from the bottom up. In the
        // example, temp=1/1=1 gives x row 0 = [2,0] and res row 0 = 1-0 = 1.
        for( int i=n-2 ; i>=0 ; --i ){
            for( int j=n-1 ; j>i ; --j ){
                float temp = x.data[i][j]/x.data[j][j] ;
                x.row_sub_f(i,j,temp);
                res.row_sub_f(i,j,temp);
            }
        }

        // Dividing each row by its diagonal leaves x as the identity; the example gives
        // res=[0.5;0], and 2·0.5+1·0=1 and 4·0.5+3·0=2 check out.
        for( int i=0 ; i<n ; ++i ){
            float temp = x.data[i][i] ;
            x.row_div(i,temp);
            res.row_div(i,temp);
        }
        return res;
    }

    /**
     * Builds a col×row copy with tmp[j][i]=data[i][j].
     */
    public Matrix transpose(){
        if( data==null ) return null ;
        Matrix tmp = new Matrix(col,row) ;
        for( int i=0 ; i<row ; ++i ){
            for( int j=0 ; j<col ; ++j ){
                tmp.data[j][i] = data[i][j] ;
            }
        }
        return tmp ;
    }

    /**
     * In place, writes m[i][0] into row index[i][0] of this column matrix, for each i. index and m
     * must have the same shape, and index and this must be single columns; otherwise it only
     * prints a message. With a repeated index, the last write wins.
     */
    public void setMatrix(Matrix index,Matrix m){
        // note :only for col matrix
        if( index.row != m.row || index.col != m.col ){
            System.out.println("setMatrix error:row and col not match") ;
            return ;
        }
        if( index.col != 1 || col != 1 ){
            System.out.println("setMatrix error:not a col Matrix") ;
            return ;
        }
        for( int i=0 ; i<index.row ; ++i ){
            int k = (int)index.data[i][0] ;
            data[k][0] = m.data[i][0] ;
        }
    }

    /**
     * random array
     */
    public static Matrix permutation(int dim){
        // Fisher–Yates shuffle of 0..dim-1: step i swaps slot i-1 with a slot drawn uniformly from
        // [0,i), giving a 1×dim row.
        Matrix res = range(dim,true) ;
        for( int i=dim ; i>0 ; --i ){
            int temp_rd = rand.nextInt(i) ;
            float temp = res.data[0][i-1] ;
            res.data[0][i-1] = res.data[0][temp_rd] ;
            res.data[0][temp_rd] = temp ;
        }
        return res ;
    }

    /**
     * In-place element-wise sum; an empty matrix or a shape mismatch only prints a message and
     * leaves data unchanged.
     */
    public void add(Matrix x){
        if( row == 0 || col == 0 ) System.out.println("Object is not initial!");
        else{
            if( row != x.row || col != x.col ){
                System.out.println("Matrix length is not matched!");
                return ;
            }
            for( int i=0 ; i<x.row ; ++i ){
                for( int j=0 ; j<x.col ; ++j ){
                    data[i][j] += x.data[i][j] ;
                }
            }
        }
    }

    /**
     * Adds f to every element in place.
     */
    public void add(float f){
        if( data==null ) return;
        for( int i=0 ; i<row ; ++i ){
            for( int j=0 ; j<col ; ++j ){
                data[i][j] += f ;
            }
        }
    }

    /**
     * each  x == eq
     */
    public Matrix eq(float x){
        // Builds a 0/1 mask by exact float equality, so values that differ only by rounding give
        // 0, and eq(Float.NaN) gives all zeros.
        int r = this.row ;
        int c = this.col ;
        Matrix res = new Matrix(r,c) ;
        for(int i=0 ; i<r ; ++i ){
            for( int j=0 ; j<c ; ++j ){
                if( this.data[i][j] == x ) res.data[i][j] = 1f ;
                else res.data[i][j] = 0f ;
            }
        }
        return res ;
    }

    /**
     * Returns null, not an empty matrix, when either dimension is 0.
     */
    public Matrix copy(){
        if( row ==0 || col ==0 ) return null ;
        else{
            Matrix tmp = new Matrix(row,col) ;
            for( int i=0 ; i<row ; ++i ){
                for( int j=0 ; j<col ; ++j ){
                    tmp.data[i][j] = data[i][j] ;
                }
            }
            return tmp ;
        }
    }

    /**
     * Inside this method, data names the parameter and the field is this.data. Cells where flags
     * is exactly 1 are overwritten in row-major order by data's values, also read row-major. If
     * the shapes differ or the count of 1 cells differs from data's size, it returns false and
     * nothing changes. Flags [[1,0],[0,1]] with data [7,8] set (0,0)=7 and (1,1)=8.
     */
    public boolean set(Matrix flags,Matrix data){
        // is not equals
        if(flags.row != this.row || flags.col != this.col) return false ;
        int r = this.row ;
        int c = this.col ;
        int sum = 0 ;
        for( int i=0 ; i<r ; ++i ){
            for( int j=0 ; j<c ; ++j ){
                if( flags.data[i][j] == 1f ) ++sum ;
            }
        }
        if( sum != data.row * data.col ) return false ;
        float[] d = new float[data.row*data.col] ;
        for( int i=0 ; i<data.row ; ++i ){
            for( int j=0 ; j<data.col ; ++j ){
                d[i*data.col+j] = data.data[i][j] ;
            }
        }
        int cnt = 0;
        for( int i=0 ; i<r ; ++i ){
            for( int j=0 ; j<c ; ++j ){
                if( flags.data[i][j] == 1f ) this.data[i][j] = d[cnt++] ;
            }
        }
        return true ;
    }

    /**
     * Element-wise sum into a new matrix; unlike sub, it has no one-row broadcast.
     */
    public static Matrix add(Matrix x,Matrix y){
        if( x == null || y == null ) return null;
        else{
            if( x.row != y.row || x.col != y.col ){
                System.out.println("Matrix length is not matched!");
                return null ;
            }
            Matrix tmp = new Matrix(x.row,x.col);
            for( int i=0 ; i<x.row ; ++i ){
                for( int j=0 ; j<x.col ; ++j ){
                    tmp.data[i][j] = x.data[i][j] + y.data[i][j] ;
                }
            }
            return tmp;
        }
    }

    /**
     * New matrix with y added to every element.
     */
    public static Matrix add(Matrix x,float y){
        if( x == null ) return null ;
        Matrix res = new Matrix(x.row,x.col) ;
        for( int i=0 ; i<x.row ; ++i ){
            for( int j=0 ; j<x.col ; ++j ){
                res.data[i][j] = x.data[i][j] + y ;
            }
        }
        return res ;
    }

    /**
     * 0/1 mask of elements strictly greater than x.
     */
    public Matrix bq(float x){
        int r = this.row ;
        int c = this.col ;
        Matrix res = new Matrix(r,c) ;
        for(int i=0 ; i<r ; ++i ){
            for( int j=0 ; j<c ; ++j ){
                if( this.data[i][j] > x ) res.data[i][j] = 1f ;
                else res.data[i][j] = 0f ;
            }
        }
        return res ;
    }

    /**
     * 0/1 mask of elements strictly less than x.
     */
    public Matrix sq(float x){
        int r = this.row ;
        int c = this.col ;
        Matrix res = new Matrix(r,c) ;
        for(int i=0 ; i<r ; ++i ){
            for( int j=0 ; j<c ; ++j ){
                if( this.data[i][j] < x ) res.data[i][j] = 1f ;
                else res.data[i][j] = 0f ;
            }
        }
        return res ;
    }

    /**
     * the things in all that are not in sub
     */
    public static Matrix setdiff1d(Matrix all,Matrix sub){
        // Keeps, in all's order, the elements of all that equal no element of sub, with duplicates
        // in all kept. all's shape picks row or column mode, and sub is read the same way.
        // [0,1,2,3] minus [1,3] gives [0,2]; removing everything leaves a zero dimension.
        boolean isRow = false ;
        if( all.col > 1 ) isRow = true ;
        if( isRow ){
            float[] res = new float[all.col] ;
            int cnt = 0 ;
            for( int i=0 ; i<all.col ; ++i ){
                int j ;
                for( j=0 ; j<sub.col ; ++j ){
                    if( all.data[0][i] == sub.data[0][j] ) break ;
                }
                if( j >= sub.col ){
                    res[cnt++] = all.data[0][i] ;
                }
            }
            return new Matrix(arrayCopy(res,cnt),isRow) ;
        }else{
            float[] res = new float[all.row] ;
            int cnt = 0 ;
            for( int i=0 ; i<all.row ; ++i ){
                int j ;
                for( j=0 ; j<sub.row ; ++j ){
                    if( all.data[i][0] == sub.data[j][0] ) break ;
                }
                if( j >= sub.row ){
                    res[cnt++] = all.data[i][0] ;
                }
            }
            return new Matrix(arrayCopy(res,cnt),isRow) ;
        }
    }

    /**
     * dim×dim identity matrix.
     */
    public static Matrix eyes(int dim){
        Matrix tmp = new Matrix(dim,dim) ;
        for( int i=0 ; i<dim ; ++i ){
            tmp.data[i][i] = 1 ;
        }
        return tmp ;
    }

    /**
     * Zeros stay 0 because new arrays start at zero; NaN also maps to 0 because both comparisons
     * are false.
     */
    public static Matrix sign(Matrix m){
        if( m == null ) return null ;
        else{
            Matrix res = new Matrix(m.row,m.col) ;
            for( int i=0 ; i<m.row ; ++i ){
                for( int j=0 ; j<m.col ; ++j ){
                    if( m.data[i][j] > 0 ) res.data[i][j] = 1 ;
                    if( m.data[i][j] < 0 ) res.data[i][j] = -1 ;
                }
            }
            return res ;
        }
    }

    /**
     * Prints the class name, then each row space-separated between dashed lines.
     */
    public static void showMatrix(Matrix x){
        System.out.println(x.getClass().getName());
        System.out.println("-------------------------------------------");
        for( int i=0 ; i<x.row ; ++i ){
            for( int j=0 ; j<x.col ; ++j ){
                System.out.print(x.data[i][j] + " ");
            }
            System.out.println("");
        }
        System.out.println("-------------------------------------------");
    }

    /**
     * Multiplies two fixed 3×3 matrices and prints the product; entry (2,2) is 1·3+0·1+1·2=5.
     */
    public static void mulDemo(){
        float[][] x = {{1,2,3},{2,1,2},{1,0,1}} ;
        Matrix X = new Matrix(x) ;
        float[][] y = {{1,2,3},{2,1,1},{1,0,2}} ;
        Matrix Y = new Matrix(y) ;
        Matrix res = X.mul(Y) ;
        showMatrix(res);
    }

    /**
     * Runs only mulDemo.
     */
    public static void main(String[] args) {
        mulDemo() ;
    }
}

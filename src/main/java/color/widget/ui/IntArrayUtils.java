/*
 * Sums an int array's elements; an empty array gives 0.
 */
package color.widget.ui;

import androidx.annotation.NonNull;

public class IntArrayUtils {
    public static int sum(@NonNull int[] array) {
        int sum = 0;
        for (int i:array){
            sum += i;
        }
        return sum;
    }
}

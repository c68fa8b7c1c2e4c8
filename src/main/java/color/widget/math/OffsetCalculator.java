package color.widget.math;

/**
 * 计算偏移量的类
 */
public class OffsetCalculator {

    /**
     * 返回偏移量
     *
     * @param width  区域宽度
     * @param offset 滑动偏移量
     * @param range  滑动范围
     * @return 位移参数
     */
    public static int computeOffset(int width, final int offset, final int range) {
        // Ratio is 1 at zero offset and 0 at full range; e.g. width 300, offset 50, range 100
        // returns 50.
        float ratio = 1.0f - Math.abs(offset) * 1.0f / range;
        return (int) (width * ratio / 3.0f);
    }
}

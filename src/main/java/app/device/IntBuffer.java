/*
 * Wraps an int array: allocate replaces data with a zeroed array of the given capacity, and append
 * copies a block at an index while adding its length to size.
 */
package app.device;

public class IntBuffer extends BaseBean {
    public int size;
    public int capacity;
    public int[] data;

    public void append(int index, int[] inData) {
        this.size += inData.length;
        // 使用System.arraycopy()方法
        System.arraycopy(inData, 0, data, index, inData.length);
    }

    public void allocate(int capacity) {
        this.capacity = capacity;
        this.data = new int[capacity];
    }
}

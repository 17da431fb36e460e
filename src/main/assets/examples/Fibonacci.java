/**
 * Prints the first 20 Fibonacci numbers, from 0 up to 4181, one per line.
 */
public class Fibonacci {
    public static void main(String[] args) {
        long a = 0, b = 1;
        for (int i = 0; i < 20; i++) {
            System.out.println(a);
            long next = a + b;
            a = b;
            b = next;
        }
    }
}

/*
 * Binary Galois field built from a primitive polynomial with generator 2. It fills expTable with
 * successive powers of 2 and logTable with their inverses, so multiply reduces to adding
 * logarithms modulo size-1. FieldPolynomial reads logTable to print coefficients, and zero is that
 * field's zero polynomial.
 */
package app.galois;

public final class GaloisField {
	
	public static final GaloisField GF256;
	
	static {
		new GaloisField(0x1069, 0x1000, 1);
		new GaloisField(0x0409, 0x0400, 1);
		new GaloisField(0x0043, 0x0040, 1);
		new GaloisField(0x0013, 0x0010, 1);
		// Only this field, primitive 0x011D with 256 elements and generatorBase 0, is stored.
		GF256 = new GaloisField(0x011D, 0x0100, 0);
		new GaloisField(0x012D, 0x0100, 1);
	}
	
	public final FieldPolynomial zero;
	public final int primitive;
	public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    
    public GaloisField(final int primitive, final int size, final int generatorBase) {
    	this.primitive = primitive;
    	this.size = size;
    	this.generatorBase = generatorBase;
    	expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
        	expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            // Once x reaches size, XOR with the primitive reduces it modulo the polynomial, and
            // the mask keeps it below size.
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // The last exp entry is skipped because powers repeat with period size-1.
        for (int i = 0; i < size-1; i++) {
        	logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new FieldPolynomial(this, new int[]{0});
    }
    
    public int multiply(final int a, final int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Example in GF256: 2*4 has logs 1+2=3, and expTable[3] = 8.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
    
    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }

}

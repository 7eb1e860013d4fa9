package app.range;

/**
 * Range with inclusive bounds.
 */
public interface ClosedRange {
	
	/**
	 * Both bounds belong to the range; a start above the end means empty in the classes here.
	 */
	Comparable getStart();
	
	Comparable getEndInclusive();
}

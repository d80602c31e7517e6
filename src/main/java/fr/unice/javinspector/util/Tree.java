package fr.unice.javinspector.util;

/** This class treats trees as arrays made from two nodes  	
 *  For example the expression (+ 1 2) will be represented by this tree !
 * <PRE>
      
			  +
			1  2
      
 * </PRE>
 */
public class Tree {
	private String value = null;
	private Tree leftChild = null;
	private Tree rightChild = null;


	/** Returns the root of this tree
	 */
	public String getValue() throws Exception{
		if (!this.is_empty()) return value;
		else throw new Exception ("This tree is empty : can not return the root value.");
	}
	
	/** Set the root of this tree
	 */
	public void setValue(final String value){this.value=value;}
	
	/** Returns true if this tree is empty
	 */
	public boolean is_empty(){
		// A node with children but no value is not empty, so getValue returns null for it instead
		// of throwing.
		return (value==null && leftChild==null && rightChild==null);
	}

	public boolean is_leaf(){
		return (value!=null && leftChild==null && rightChild==null);
	}

	/** Returns the left child of this tree
	 */
	public Tree getLeftChild(){return leftChild;}

	/** Returns the right child of this tree
	 */
	public Tree getRightChild(){return rightChild;}
	
	/** Set the left child of this tree
	 */
	public void setLeftChild(final Tree tree){leftChild = tree;}

	/** Set the right child of this tree
	 */
	public void setRightChild(final Tree tree){rightChild = tree;}

	/** Return a string representing the from left to right of the values tree.
	 */
	public static String leftCourse (final Tree t){
		String left ="";
		String right="";
		// Any exception, including one from a null t, abandons this subtree and returns an empty
		// string.
		try{
			if (t.is_empty()) return "";
			
			if (t.is_leaf()) return t.getValue();
			
			if (t.getLeftChild()!=null) 
				left = leftCourse(t.getLeftChild());
			if (t.getRightChild()!=null) 
				right = leftCourse(t.getRightChild()); 
			
			// In-order: left subtree, root, right subtree, so (+ 1 2) gives "1+2". A node with
			// children but a null value adds "null" here.
			return left + t.getValue() + right;
		}
		catch (Exception e) {
			System.err.println("Error during the course occur aborting");
			System.out.println(e.getMessage());
			return "";
		}
	}
	
	public String toString(){
		if (this.is_empty()) return "I'am an empty tree";
		else if (this.is_leaf()) return "I'am a leaf and may value is : " + value;
		else return "I'am a tree and may value is : " + value;
	}

}

/*
 * An exception whose message is either given directly or looked up by an integer code in a shared
 * static table. The table is filled lazily the first time a code-based exception is built, and
 * every instance reads the same array.
 */
package fr.unice.javinspector.core.search;

public class SearchException extends Exception {
    private static String [] messageRef = new String[2000];
    private static boolean isInit = false;

    protected static final int VARIABLE_ASBTRACT = 0;
    protected static final int VARIABLE_INTERFACE = 1;
    protected static final int FINAL_ASBTRACT = 3;
    protected static final int METHOD_INTERFACE = 4;

    //Internal Error

    public static final int INTERNAL_ERROR_NULL_POINTER = 1000;
    
    public static final int UNDEFINE_TYPE_SEARCH = 1010;
    
    private String message;

    public SearchException(String message) {
        this.message = message;
    }

    public SearchException(int typeException){
        if (isInit==false) InitString();
        // Codes index the 2000-slot array directly, so an unfilled slot such as 2 yields a null
        // message, and a code below 0 or at 2000 or above throws ArrayIndexOutOfBoundsException.
        message=messageRef[typeException];
    }

    public String getMessage() {
        return message;
    }

    private void InitString(){
          isInit=true;
          messageRef[VARIABLE_ASBTRACT]="can not have a variable abstract";
          messageRef[VARIABLE_INTERFACE]="can not have a variable interface";
          messageRef[FINAL_ASBTRACT]="can not combine keyword final and abstract the JLS forbit it";
          messageRef[METHOD_INTERFACE]="A method can not be an interface";

          messageRef[INTERNAL_ERROR_NULL_POINTER]="PRG Programming error : A null pointer exception has been detected : aborting";
          messageRef[UNDEFINE_TYPE_SEARCH]="the type of search(method, var ...) is undefined";
      }
}

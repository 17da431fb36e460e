/*
 * Describes one named symbol by its kind code, location, enclosing container name and deprecation
 * flag. The kind field takes one of the SymbolKind_ constants, numbered one after another from 1
 * (File) to 26 (TypeParameter). These codes differ from CompletionItemKind's, e.g. 5 is Class here
 * but Field there.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//SymbolInformation.java
public class SymbolInformation
{
  public static final int SymbolKind_File = 1;
  public static final int SymbolKind_Module = 2;
  public static final int SymbolKind_Namespace = 3;
  public static final int SymbolKind_Package = 4;
  public static final int SymbolKind_Class = 5;
  public static final int SymbolKind_Method = 6;
  public static final int SymbolKind_Property = 7;
  public static final int SymbolKind_Field = 8;
  public static final int SymbolKind_Constructor = 9;
  public static final int SymbolKind_Enum = 10;
  public static final int SymbolKind_Interface = 11;
  public static final int SymbolKind_Function = 12;
  public static final int SymbolKind_Variable = 13;
  public static final int SymbolKind_Constant = 14;
  public static final int SymbolKind_String = 15;
  public static final int SymbolKind_Number = 16;
  public static final int SymbolKind_Boolean = 17;
  public static final int SymbolKind_Array = 18;
  public static final int SymbolKind_Object = 19;
  public static final int SymbolKind_Key = 20;
  public static final int SymbolKind_Null = 21;
  public static final int SymbolKind_EnumMember = 22;
  public static final int SymbolKind_Struct = 23;
  public static final int SymbolKind_Event = 24;
  public static final int SymbolKind_Operator = 25;
  public static final int SymbolKind_TypeParameter = 26;

  String name;
  /**
   * Holds a SymbolKind_ code, not a CompletionItemKind code, e.g. Method is 6 here but 2 there.
   */
  int kind;
  Location location;
  String containerName;
  /**
   * Boxed, so an absent flag is null rather than false.
   */
  Boolean deprecated;
}

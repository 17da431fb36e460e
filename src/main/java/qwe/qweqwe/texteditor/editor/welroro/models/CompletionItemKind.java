/*
 * Integer codes for the kind of a completion item, numbered one after another from 1 (Text) to 25
 * (TypeParameter). CompletionItem.kind holds one of these, and its getKind returns -1 when none is
 * set, a value outside this range.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//CompletionItemKind.java
public class CompletionItemKind   
{
 /**
  * Numbering starts at 1, so neither 0 nor -1 names a kind.
  */
 public static final int  Text = 1;
 public static final int  Method = 2;
 public static final int  Function = 3;
 public static final int  Constructor = 4;
 public static final int  Field = 5;
 public static final int  Variable = 6;
 public static final int  Class = 7;
 public static final int  Interface = 8;
 public static final int  Module = 9;
 public static final int  Property = 10;
 public static final int  Unit = 11;
 public static final int  Value = 12;
 public static final int  Enum = 13;
 public static final int  Keyword = 14;
 public static final int  Snippet = 15;
 public static final int  Color = 16;
 public static final int  File = 17;
 public static final int  Reference = 18;
 public static final int  Folder = 19;
 public static final int  EnumMember = 20;
 public static final int  Constant = 21;
 public static final int  Struct = 22;
 public static final int  Event = 23;
 public static final int  Operator = 24;
 public static final int  TypeParameter = 25;
}

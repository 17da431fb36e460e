/*
 * Holds a command's display title, its identifier string and its untyped argument list.
 */
package qwe.qweqwe.texteditor.editor.welroro.models;

//Command.java
class Command 
{
    String title;
    String command;
    Object[] arguments;
}

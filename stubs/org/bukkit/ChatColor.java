// Stand-in for Bukkit's ChatColor: the colours the plug-in uses.
package org.bukkit;

public enum ChatColor {
    DARK_RED('4'), GRAY('7'), RED('c'), WHITE('f');

    private final char code;

    ChatColor(char code){
        this.code = code;
    }

    @Override
    public String toString(){
        return "§" + code;
    }

    //Turns each altColorChar followed by a colour or format code into § and that code
    public static String translateAlternateColorCodes(char altColorChar, String text){
        char[] chars = text.toCharArray();
        for(int i = 0; i < chars.length - 1; i++){
            if(chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0){
                chars[i] = '§';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}

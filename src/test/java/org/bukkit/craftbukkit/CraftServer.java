// The stand-in server as newer server builds place it: in a package that carries no version.
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.PrintStream;

/**
 * The stand-in server under a package name with no version suffix.
 */
public class CraftServer extends org.bukkit.craftbukkit.v1_20_R3.CraftServer {
    /**
     * @param root The server's folder, which holds plugins/.
     * @param out  Where messages to players and the console are printed.
     */
    public CraftServer(File root, PrintStream out) {
        super(root, out);
    }
}

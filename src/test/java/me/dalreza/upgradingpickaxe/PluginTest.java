/*
 * Base of the plug-in tests: JUnit gives each test a fresh temporary folder and a new server, and
 * the helpers read players, messages, held item meta and balances from that server. The static
 * UpgradingPickaxe.econ outlives a test, but each new server's onEnable sets it again before any
 * helper reads it.
 */
package me.dalreza.upgradingpickaxe;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import standin.Console;

//Starts the stand-in server with the plug-in loaded from plugin.yml, and types console lines into it
public abstract class PluginTest {

    /**
     * A new folder per test, so a config.yml saved or rewritten in one test is gone in the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Server server;

    @Before
    public void start() throws Exception {
        server = new Server(folder.getRoot());
    }

    protected void run(String... lines){
        for(String line : lines){
            // Lines run in the given order, and each one sees what the earlier ones changed.
            Console.act(server, line);
        }
    }

    protected Player player(String name){
        return server.getPlayer(name);
    }

    protected List<String> messages(String name){
        // The name console is reserved for the console sender; any other name is looked up as a
        // joined player.
        CommandSender sender = name.equals("console") ? server.getConsoleSender() : player(name);
        return sender.messages;
    }

    protected String lastMessage(String name){
        List<String> messages = messages(name);
        // With no messages this calls get(-1), which throws IndexOutOfBoundsException and fails
        // the test.
        return messages.get(messages.size() - 1);
    }

    protected ItemMeta held(String name){
        return player(name).getInventory().getItemInMainHand().getItemMeta();
    }

    protected double balance(String name){
        // Reads through the static econ, which holds the economy of the current test's server.
        return UpgradingPickaxe.econ.getBalance(player(name));
    }

    //Changes a top-level key of config.yml in the data folder, then reloads it from the console
    protected void config(String key, String value) throws IOException {
        Path file = folder.getRoot().toPath().resolve("plugins/UpgradingPickaxe/config.yml");
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        // (?m) makes ^ and $ match at every line, and ^ with no indentation matches only top-level
        // keys; the rest of the line is replaced, so DefaultTitle: x becomes DefaultTitle: '&eNew
        // Title'. A key that is absent leaves the file unchanged, and the key is read as a regex.
        Files.write(file, text.replaceAll("(?m)^" + key + ":.*$", key + ": " + value).getBytes(StandardCharsets.UTF_8));
        // The reload's reply stays in the console's messages, where later assertions can read it.
        run("console /up reload");
    }
}

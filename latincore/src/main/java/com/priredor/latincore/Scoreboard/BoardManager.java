/*
 * Keeps one player's sidebar scoreboard of up to 15 lines without flicker. Each line is a fixed,
 * invisible colour-code entry owned by its own team, and the text is written into that team's
 * prefix and suffix instead of the entry name. BoardTask builds the text and calls SetTitle and
 * SetSlotsFromList on each refresh. Both methods skip setters when nothing has changed.
 */
package com.priredor.latincore.Scoreboard;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class BoardManager {

    private final Scoreboard Board;
    private final Objective Obj;
    private final Player p;

    public BoardManager(Player p) {
        this.p = p;

        Board = Bukkit.getScoreboardManager().getNewScoreboard();
        Obj = Board.registerNewObjective("Scoreboard", "dummy");

        Obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        p.setScoreboard(Board);

        // Slots 1 to 15 each get a team holding one distinct colour-code entry, so SetSlot can
        // later change the text without replacing the score entry.
        for (int x = 1; x <= 15; x++) {
            Team Tm = Board.registerNewTeam("Slot_" + x);
            Tm.addEntry(GetEntry(x));
        }
    }

    public void SetTitle(String Title) {
        if (Title.length() > 32)
            Title = Title.substring(0, 32);

        if (!Obj.getDisplayName().equals(Color(Title)))
            Obj.setDisplayName(Color(Title));
    }

    public void SetSlot(int Slot, String Text) {
        Team Tm = Board.getTeam("Slot_" + Slot);
        String Entry = GetEntry(Slot);

        // The score is only set the first time. After RemoveSlot resets it, the entry is re-added
        // the next time that slot is used.
        if (!Board.getEntries().contains(Entry))
            Obj.getScore(Entry).setScore(Slot);

        String Prefix = GetPrefixSplit(Text);
        // The suffix starts with the prefix's last colour codes so that formatting carries across
        // the 16-character split. For example, a 24-character coloured line gives a 16-character
        // prefix, and the suffix is those codes plus characters 16 to 23.
        String Suffix = GetPrefixSplit(ChatColor.getLastColors(Prefix) + GetSuffixSplit(Text));

        if (!Tm.getPrefix().equals(Prefix))
            Tm.setPrefix(Prefix);

        if (!Tm.getSuffix().equals(Suffix))
            Tm.setSuffix(Suffix);
    }

    public void RemoveSlot(int Slot) {
        String Entry = GetEntry(Slot);

        if (Board.getEntries().contains(Entry))
            Board.resetScores(Entry);
    }

    public void SetSlotsFromList(List < String > List) {
        // This trims the caller's own list in place to at most 15 lines.
        while (List.size() > 15)
            List.remove(List.size() - 1);

        int Slot = List.size();

        if (Slot < 15) {
            for (int X = Slot + 1; X <= 15; X++)
                RemoveSlot(X);
        }

        // The first line gets the highest score so it shows at the top of the sidebar. For
        // example, three lines fill slots 3, 2 and 1, and slots 4 to 15 are reset above.
        for (String Line: List) {
            SetSlot(Slot, Line);
            Slot--;
        }
    }

    public void ClearScoreBoard() {
        Board.clearSlot(DisplaySlot.SIDEBAR);
    }

    public Player GetPlayer() {
        return p;
    }

    private String GetEntry(int Slot) {
        // Slot works as an index into ChatColor.values(), so slots 1 to 15 map to 15 different
        // colour codes that show as nothing.
        return ChatColor.values()[Slot].toString();
    }

    private String GetPrefixSplit(String Text) {

        Text = Color(Text);
        return Text.length() > 16 ? Text.substring(0, 16) : Text;

    }

    private String GetSuffixSplit(String Text) {

        Text = Color(Text);

        if (Text.length() > 32)
            Text = Text.substring(0, 32);

        // Characters past 32 were already dropped, so at most 16 characters come back here.
        // SetSlot then caps the suffix at 16 again after adding the carried colour codes.
        return Text.length() > 16 ? Text.substring(16, Text.length()) : "";

    }

    private String Color(String Text) {
        return ChatColor.translateAlternateColorCodes('&', Text);
    }

}

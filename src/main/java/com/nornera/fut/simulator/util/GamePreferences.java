/*
 * Persists game settings, the best pack lists and the user's squad in three libGDX Preferences
 * stores, exposed through one eagerly created singleton. Player lists are wrapped in a
 * PlayersArray and stored as JSON strings. Single squad players are stored one JSON string per
 * slot key. Every save method flushes at once. load must run before the public list fields or
 * countPlayers are relied on, because those fields are filled only there and the save methods do
 * not refresh them.
 */
package com.nornera.fut.simulator.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.model.PlayersArray;

public class GamePreferences {
	public static final String TAG = GamePreferences.class.getName();
	/**
	 * Built during class initialization, and the constructor calls Gdx.app, so this class must not
	 * be touched before the libGDX application exists.
	 */
	public static final GamePreferences instance = new GamePreferences();
	/**
	 * These settings are written by save under keys with the same names as the fields.
	 */
	public boolean sound;
	public boolean music;
	public float volSound;
	public float volMusic;
	public int charSkin;
	public boolean showFpsCounter;
	public boolean useMonochromeShader;
	
	private Preferences prefs;
	private Preferences mysquadprefs;
	private Preferences mysquadplayersprefs;
	/**
	 * Filled by load from the stored JSON. If a key is absent, the field gets an empty list
	 * instead.
	 */
	public PlayersArray bestPack;
	public String squadName;
	public PlayersArray bestMegaPack;
	public PlayersArray bestJumboPack;
	public PlayersArray myPlayers;
	// singleton: prevent instantiation from other classes
	private GamePreferences () {
		prefs = Gdx.app.getPreferences(Constants.PREFERENCES);
		mysquadprefs = Gdx.app.getPreferences(Constants.SQUAD_PREFERENCES);	
		mysquadplayersprefs = Gdx.app.getPreferences(Constants.SQUAD_PLAYERS_PREFERENCES);
		
	}
	
	public void load () {
		// The flag defaults to true, so on a fresh install all three stores are wiped once. Then
		// the flag is stored as false and flushed, so later loads keep the data.
		if(prefs.getBoolean("update_required", true)) {
			prefs.clear();
			mysquadprefs.clear();
			mysquadplayersprefs.clear();
			prefs.putBoolean("update_required", false);
			prefs.flush();
			mysquadprefs.flush();
			mysquadplayersprefs.flush();
			
		}
		
		// Each getter returns an empty PlayersArray with an empty Players array when its key is
		// missing, so callers can read Players.size right after a wipe.
		bestPack = getBestpack();
		bestMegaPack = getBestMegaPack();
		bestJumboPack = getBestJumboPack();
		myPlayers = getMyPlayers();
				
	}

	public void save () {
		prefs.putBoolean("sound", sound);
		prefs.putBoolean("music", music);
		prefs.putFloat("volSound", volSound);
		prefs.putFloat("volMusic", volMusic);
		prefs.putInteger("charSkin", charSkin);
		prefs.putBoolean("showFpsCounter", showFpsCounter);
		prefs.putBoolean("useMonochromeShader", useMonochromeShader);
		prefs.flush();
	}
	
	
	/**
	 * Parses the "bestpack" string. Unknown fields are ignored, so stored JSON with extra
	 * properties still loads. The type-name and prototype settings only affect writing.
	 */
	private PlayersArray getBestpack(){
		
		Json playersJson = null;
		PlayersArray bestPack = null;
		String bestpack = null;
		
		if(prefs.contains("bestpack")){
			bestpack = prefs.getString("bestpack");
			
			playersJson = new Json();
			playersJson.setIgnoreUnknownFields(true);
			playersJson.setTypeName(null);  // No out-data
			playersJson.setUsePrototypes(false);  // Write all fields, no optimizing 
			playersJson.setIgnoreUnknownFields(true);
			bestPack = playersJson.fromJson(PlayersArray.class, bestpack);
			
		}else{
			bestPack=new PlayersArray();
			bestPack.Players=new Array<Player>();
		}
		
		return bestPack;
		
	}
	
	/**
	 * Same steps as getBestpack, but for the "bestpackmega" key.
	 */
	private PlayersArray getBestMegaPack(){
		
		Json playersJson = null;
		PlayersArray bestPack = null;
		String bestpack = null;
		
		if(prefs.contains("bestpackmega")){
			bestpack = prefs.getString("bestpackmega");
			
			playersJson = new Json();
			playersJson.setIgnoreUnknownFields(true);
			playersJson.setTypeName(null);  // No out-data
			playersJson.setUsePrototypes(false);  // Write all fields, no optimizing 
			playersJson.setIgnoreUnknownFields(true);
			bestPack = playersJson.fromJson(PlayersArray.class, bestpack);
			
			
		}else{
			bestPack=new PlayersArray();
			bestPack.Players=new Array<Player>();
		}
		
		
		return bestPack;
		
	}
	
	/**
	 * Same steps as getBestpack, but for the "bestpackjumbo" key.
	 */
	private PlayersArray getBestJumboPack(){
		
		Json playersJson = null;
		PlayersArray bestPack = null;
		String bestpack = null;
		
		if(prefs.contains("bestpackjumbo")){
			bestpack = prefs.getString("bestpackjumbo");
			
			playersJson = new Json();
			playersJson.setIgnoreUnknownFields(true);
			playersJson.setTypeName(null);  // No out-data
			playersJson.setUsePrototypes(false);  // Write all fields, no optimizing 
			playersJson.setIgnoreUnknownFields(true);
			bestPack = playersJson.fromJson(PlayersArray.class, bestpack);
			
			
		}else{
			bestPack=new PlayersArray();
			bestPack.Players=new Array<Player>();
		}
		
		
		return bestPack;
		
	}
	
	/**
	 * Wraps the array in a PlayersArray so the stored JSON has the shape the getter parses. The
	 * bestPack field is not updated and shows the new list only after the next load.
	 */
	public void saveBestpack(Array<Player> playersArray){
		
		Json json = new Json();
		PlayersArray players = new PlayersArray();
		players.Players=playersArray;
		String bestpack = json.toJson(players);
		prefs.putString("bestpack", bestpack);
		prefs.flush();
		
		
	}
	
	/**
	 * Same as saveBestpack, under "bestpackmega".
	 */
	public void saveBestMegaPack(Array<Player> playersArray){
		
		Json json = new Json();
		PlayersArray players = new PlayersArray();
		players.Players=playersArray;
		String bestpack = json.toJson(players);
		prefs.putString("bestpackmega", bestpack);
		prefs.flush();
		
		
	}
	
	/**
	 * Same as saveBestpack, under "bestpackjumbo".
	 */
	public void saveBestJumboPack(Array<Player> playersArray){
		
		Json json = new Json();
		PlayersArray players = new PlayersArray();
		players.Players=playersArray;
		String bestpack = json.toJson(players);
		prefs.putString("bestpackjumbo", bestpack);
		prefs.flush();
		
		
	}
	
	/**
	 * Reads the squad list from the squad store, not from prefs, and follows the same missing-key
	 * rule as the pack getters.
	 */
	private PlayersArray getMyPlayers(){
		
		Json playersJson = null;
		PlayersArray mysquad = null;
		String _squad = null;
		
		if(mysquadprefs.contains("mysquad")){
			_squad = mysquadprefs.getString("mysquad");
			
			playersJson = new Json();
			playersJson.setIgnoreUnknownFields(true);
			playersJson.setTypeName(null);  // No out-data
			playersJson.setUsePrototypes(false);  // Write all fields, no optimizing 
			playersJson.setIgnoreUnknownFields(true);
			mysquad = playersJson.fromJson(PlayersArray.class, _squad);
			
		}else{
			mysquad=new PlayersArray();
			mysquad.Players=new Array<Player>();
		}
		
		return mysquad;
		
	}
	
	/**
	 * Overwrites "mysquad" and flushes. myPlayers, and therefore countPlayers, keep the old value
	 * until load runs again.
	 */
	public void saveSquad(Array<Player> mysquadarray){
		
		Json json = new Json();
		PlayersArray players = new PlayersArray();
		players.Players=mysquadarray;
		String _squad = json.toJson(players);
		mysquadprefs.putString("mysquad", _squad);
		mysquadprefs.flush();
		
	}
	
	/**
	 * Returns the sentinel "nosquad" when no name has been saved.
	 */
	public String getMySquadName(){
		String value="";
		if(mysquadprefs.contains("squadname")){
			value = mysquadprefs.getString("squadname");			
			
		} else {				
			value="nosquad";
		}
		
		return value;
	}
	
	public void saveMySquadName(String squadName){
		
		mysquadprefs.putString("squadname", squadName);
		mysquadprefs.flush();
		
	}
	
	/**
	 * Returns the sentinel "noformation" when absent. deleteSquad writes the same sentinel, so
	 * callers see the same value in both cases.
	 */
	public String getMySquadFormation(){
		String value="";
		if(mysquadprefs.contains("formation")){
			value = mysquadprefs.getString("formation");			
			
		} else {				
			value="noformation";
		}
		
		return value;
	}
	
	
	
	public void saveMySquadFormation(String formname){
		
		mysquadprefs.putString("formation", formname);
		mysquadprefs.flush();
		
	}
	
	/**
	 * Slot 0 maps to the key "gkposition" and any other id maps to "position" plus the id, so 3
	 * reads "position3". There is no range check. Returns null when the slot key is absent.
	 */
	public Player getSquadPlayer(int id){
		
		Json playerJson = null;
		Player player = null;
		String _player = null;
		String _goalkeeper= null;
		if(id==0){
			if(mysquadplayersprefs.contains("gkposition")){
				_goalkeeper = mysquadplayersprefs.getString("gkposition");

				playerJson = new Json();
				playerJson.setIgnoreUnknownFields(true);
				playerJson.setTypeName(null);  // No out-data
				playerJson.setUsePrototypes(false);  // Write all fields, no optimizing 
				player = playerJson.fromJson(Player.class, _goalkeeper);
				
			}
		}else{
			if(mysquadplayersprefs.contains("position" + id)){
				_player = mysquadplayersprefs.getString("position" + id);
				
				playerJson = new Json();
				playerJson.setIgnoreUnknownFields(true);
				playerJson.setTypeName(null);  // No out-data
				playerJson.setUsePrototypes(false);  // Write all fields, no optimizing 
				player = playerJson.fromJson(Player.class, _player);
				
				
			}
		}
		return player;
		
	}
	
	
	/**
	 * Uses the same key mapping as getSquadPlayer, so slot 0 becomes "gkposition" and slot 7
	 * becomes "position7". Each call flushes on its own.
	 */
	public void setSquadPlayer(Player player,int positionint){
		
		Json json = new Json();
		String _player = json.toJson(player);
		if(positionint==0)
			mysquadplayersprefs.putString("gkposition", _player);
		else
			mysquadplayersprefs.putString("position" + positionint, _player);
		mysquadplayersprefs.flush();
		
		
	}
	
	/**
	 * Same lookup and null-on-absent result as getSquadPlayer.
	 */
	public Player getSavedSquad(int posint){
		
		Json playerJson = null;
		Player player = null;
		String _player = null;
		String _goalkeeper = null;
		
		if(posint==0){
			if(mysquadplayersprefs.contains("gkposition")){
				_goalkeeper = mysquadplayersprefs.getString("gkposition");

				playerJson = new Json();
				playerJson.setIgnoreUnknownFields(true);
				playerJson.setTypeName(null);  // No out-data
				playerJson.setUsePrototypes(false);  // Write all fields, no optimizing 
				player = playerJson.fromJson(Player.class, _goalkeeper);
				
				
			}
		}else{
			if(mysquadplayersprefs.contains("position" + posint)){
				_player = mysquadplayersprefs.getString("position" + posint);
				
				playerJson = new Json();
				playerJson.setIgnoreUnknownFields(true);
				playerJson.setTypeName(null);  // No out-data
				playerJson.setUsePrototypes(false);  // Write all fields, no optimizing 
				player = playerJson.fromJson(Player.class, _player);
				
			}
		}
		return player;
			
		
	}
	
	/**
	 * Removes the keys, so contains() no longer reports them: the "mysquad" list and every slot,
	 * the goalkeeper's and outfield slots 1 to 10, are emptied.
	 */
	public void deleteSquad(){
		
		mysquadprefs.remove("mysquad");
		// The formation is overwritten with the sentinel rather than removed. "squadname" is not
		// touched here, so getMySquadName still returns the old name.
		mysquadprefs.putString("formation", "noformation");
		mysquadprefs.flush();
		
		
		mysquadplayersprefs.remove("gkposition");
		// Clears only "position1" to "position10". A slot saved with a higher number through
		// setSquadPlayer stays stored.
		for(int i = 1; i <= 10; i++) {
			mysquadplayersprefs.remove("position" + i);
		}	
		mysquadplayersprefs.flush();
		
	}
	
	
	/**
	 * Counts from the in-memory list loaded by load, not from storage. It returns 0 before load
	 * has run, when myPlayers is still null.
	 */
	public int countPlayers(){	
		int value=0;
		
		
		if(myPlayers==null){
			value=0;
		}else{
			value=myPlayers.Players.size;
		}
		
		return value;
		
	}
	
	
	
}

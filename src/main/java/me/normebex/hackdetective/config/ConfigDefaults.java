/*
 * Holds default config entries as key:value strings, one array per setting group. getEnable and
 * getCancel return the key part of the first and second entry; for example, FAST_BREAK gives
 * settings.hacks.fastbreak.enable.
 */
package me.normebex.hackdetective.config;

public enum ConfigDefaults {
	CONFIG_HEADER(new String[] {
			"HackDetective, created by examplecoder"
			,
			}),
	
	FAST_BREAK(new String[] { 
			"settings.hacks.fastbreak.enable:true"
			,
			"settings.hacks.fastbreak.cancel:true"
			}),
	;
	
	private String[] values;
	
	ConfigDefaults(String[] values) {
		this.values = values;
	}
	
	public String[] getValues() {
		return values;
	}
	
	public String getEnable() {
		return getValues()[0].split(":")[0];
	}
	
	public String getCancel() {
		return getValues()[1].split(":")[0];
	}
}

/*
 * Holds a stage's block layout as a flat int array in which 1 marks a set cell and 0 an empty one.
 * The constructor picks the layout by stage number. Stages 1 to 4 each write a fixed set of
 * indices into a fresh 450-cell array. Stages 5 and 6, and every other number, leave that fresh
 * array all zeros. Both arrays are public fields, so other code reads and may change the cells
 * directly after construction, and nothing here checks what it writes.
 */
package com.beldavan.game;

/**
 * The class has no methods beyond its constructor. A layout is decided once, when an instance is
 * built, and another stage's layout needs a new instance.
 */
public class StageMap {
    /**
     * The 410-cell array from this initializer never survives construction. Every branch of the
     * constructor, the final else included, assigns a new 450-cell array, so a built StageMap
     * always has BLOCK.length equal to 450.
     */
    public int[] BLOCK = new int [410];
    /**
     * A second 450-cell array that starts as all zeros. The constructor never writes to it, so it
     * holds zeros after construction until outside code sets its cells.
     */
    public int[] BLOCK2 = new int [450];

    // Builds the block layout of the given stage; cells set to 1 hold a block.
    public StageMap(int stagenum) {
        // Stage numbers are compared one at a time, so exactly one branch runs. Any value other
        // than 1 to 6 falls through to the final else.
        if(stagenum == 1) {
            // The reallocation must come before the writes. Stage 3 writes indices up to 438, past
            // the 410-cell initial array, which would throw ArrayIndexOutOfBoundsException. The
            // fresh array also keeps every cell not set below at 0.
            BLOCK = new int[450];
            // Cells are written in runs whose starting indices step by ten: 113 to 116, then 123
            // to 126, then 133 to 137. Editing a layout means adding or removing single index
            // assignments within these runs.
            BLOCK[113] = 1;
            BLOCK[114] = 1;
            BLOCK[115] = 1;
            BLOCK[116] = 1;

            BLOCK[123] = 1;
            BLOCK[124] = 1;
            BLOCK[125] = 1;
            BLOCK[126] = 1;

            BLOCK[133] = 1;
            BLOCK[134] = 1;
            BLOCK[135] = 1;
            BLOCK[136] = 1;
            BLOCK[137] = 1;

            BLOCK[143] = 1;
            BLOCK[144] = 1;
            BLOCK[145] = 1;
            BLOCK[146] = 1;
            BLOCK[147] = 1;

            BLOCK[153] = 1;
            BLOCK[154] = 1;
            BLOCK[155] = 1;
            BLOCK[156] = 1;
            BLOCK[157] = 1;

            BLOCK[163] = 1;
            BLOCK[164] = 1;
            BLOCK[165] = 1;
            BLOCK[166] = 1;
            BLOCK[167] = 1;

            BLOCK[172] = 1;
            BLOCK[173] = 1;
            BLOCK[174] = 1;
            BLOCK[175] = 1;
            BLOCK[176] = 1;
            BLOCK[177] = 1;

            // Index 184 is not set, so between 183 and 185 one cell stays 0, unlike the unbroken
            // runs around it.
            BLOCK[183] = 1;
            BLOCK[185] = 1;
            BLOCK[186] = 1;
            BLOCK[187] = 1;

            BLOCK[194] = 1;
            BLOCK[195] = 1;
            BLOCK[196] = 1;
            BLOCK[197] = 1;

            BLOCK[204] = 1;
            BLOCK[205] = 1;
            BLOCK[206] = 1;

            BLOCK[214] = 1;
            BLOCK[215] = 1;
            BLOCK[216] = 1;
            BLOCK[217] = 1;

            BLOCK[223] = 1;
            BLOCK[224] = 1;
            BLOCK[225] = 1;
            BLOCK[226] = 1;
            BLOCK[227] = 1;

            BLOCK[233] = 1;
            BLOCK[234] = 1;
            BLOCK[235] = 1;
            BLOCK[236] = 1;


            // The blank line before this run carries no meaning. The indices carry on the ten-step
            // pattern from the run starting at 233.
            BLOCK[243] = 1;
            BLOCK[244] = 1;
            BLOCK[245] = 1;
            BLOCK[246] = 1;

            BLOCK[253] = 1;
            BLOCK[254] = 1;
            BLOCK[255] = 1;
            BLOCK[256] = 1;
            
            BLOCK[263] = 1;
            BLOCK[264] = 1;
            BLOCK[265] = 1;
            BLOCK[266] = 1;

            BLOCK[273] = 1;
            BLOCK[274] = 1;
            BLOCK[275] = 1;
            BLOCK[276] = 1;

            BLOCK[283] = 1;
            BLOCK[284] = 1;
            BLOCK[285] = 1;
            BLOCK[286] = 1;

            BLOCK[292] = 1;
            BLOCK[293] = 1;
            BLOCK[294] = 1;
            BLOCK[295] = 1;
            BLOCK[296] = 1;

            BLOCK[302] = 1;
            BLOCK[303] = 1;
            BLOCK[304] = 1;
            BLOCK[305] = 1;
            BLOCK[306] = 1;

            BLOCK[312] = 1;
            BLOCK[313] = 1;
            BLOCK[314] = 1;
            BLOCK[315] = 1;
            BLOCK[316] = 1;

            BLOCK[322] = 1;
            BLOCK[323] = 1;
            BLOCK[324] = 1;
            BLOCK[325] = 1;
            BLOCK[326] = 1;

            // Four runs from here start one index lower, at 331, 341, 351 and 361. Each is six
            // cells long, the longest runs in stage 1.
            BLOCK[331] = 1;
            BLOCK[332] = 1;
            BLOCK[333] = 1;
            BLOCK[334] = 1;
            BLOCK[335] = 1;
            BLOCK[336] = 1;

            BLOCK[341] = 1;
            BLOCK[342] = 1;
            BLOCK[343] = 1;
            BLOCK[344] = 1;
            BLOCK[345] = 1;
            BLOCK[346] = 1;

            BLOCK[351] = 1;
            BLOCK[352] = 1;
            BLOCK[353] = 1;
            BLOCK[354] = 1;
            BLOCK[355] = 1;
            BLOCK[356] = 1;

            BLOCK[361] = 1;
            BLOCK[362] = 1;
            BLOCK[363] = 1;
            BLOCK[364] = 1;
            BLOCK[365] = 1;
            BLOCK[366] = 1;

            BLOCK[372] = 1;
            BLOCK[373] = 1;
            BLOCK[374] = 1;
            BLOCK[375] = 1;
            BLOCK[376] = 1;

            BLOCK[382] = 1;
            BLOCK[383] = 1;
            BLOCK[384] = 1;
            BLOCK[385] = 1;
            BLOCK[386] = 1;

            // Stage 1's highest set index is 397, inside the 450-cell array.
            BLOCK[394] = 1;
            BLOCK[395] = 1;
            BLOCK[396] = 1;
            BLOCK[397] = 1;

        }
        else if(stagenum == 2) {
            // As in stage 1, this branch replaces BLOCK with a fresh zeroed 450-cell array before
            // writing, so no cell set by the initializer or elsewhere carries over.
            BLOCK = new int[450];
            // The first run, 103 to 105, is shorter than those that follow, which widen to six
            // cells from 123 on.
            BLOCK[103] = 1;
            BLOCK[104] = 1;
            BLOCK[105] = 1;

            BLOCK[113] = 1;
            BLOCK[114] = 1;
            BLOCK[115] = 1;
            BLOCK[116] = 1;
            BLOCK[117] = 1;

            BLOCK[123] = 1;
            BLOCK[124] = 1;
            BLOCK[125] = 1;
            BLOCK[126] = 1;
            BLOCK[127] = 1;
            BLOCK[128] = 1;

            BLOCK[133] = 1;
            BLOCK[134] = 1;
            BLOCK[135] = 1;
            BLOCK[136] = 1;
            BLOCK[137] = 1;
            BLOCK[138] = 1;

            BLOCK[143] = 1;
            BLOCK[144] = 1;
            BLOCK[145] = 1;
            BLOCK[146] = 1;
            BLOCK[147] = 1;
            BLOCK[148] = 1;

            BLOCK[153] = 1;
            BLOCK[154] = 1;
            BLOCK[155] = 1;
            BLOCK[156] = 1;
            BLOCK[157] = 1;
            BLOCK[158] = 1;

            BLOCK[163] = 1;
            BLOCK[164] = 1;
            BLOCK[165] = 1;
            BLOCK[166] = 1;
            BLOCK[167] = 1;
            BLOCK[168] = 1;

            BLOCK[173] = 1;
            BLOCK[174] = 1;
            BLOCK[175] = 1;
            BLOCK[176] = 1;
            BLOCK[177] = 1;
            BLOCK[178] = 1;

            BLOCK[183] = 1;
            BLOCK[184] = 1;
            BLOCK[185] = 1;
            BLOCK[186] = 1;
            BLOCK[187] = 1;
            BLOCK[188] = 1;

            BLOCK[193] = 1;
            BLOCK[194] = 1;
            BLOCK[195] = 1;
            BLOCK[196] = 1;
            BLOCK[197] = 1;
            BLOCK[198] = 1;

            BLOCK[204] = 1;
            BLOCK[205] = 1;
            BLOCK[206] = 1;
            BLOCK[207] = 1;
            BLOCK[208] = 1;

            BLOCK[214] = 1;
            BLOCK[215] = 1;
            BLOCK[216] = 1;
            BLOCK[217] = 1;
            BLOCK[218] = 1;

            BLOCK[224] = 1;
            BLOCK[225] = 1;
            BLOCK[226] = 1;
            BLOCK[227] = 1;
            BLOCK[228] = 1;

            BLOCK[234] = 1;
            BLOCK[235] = 1;
            BLOCK[236] = 1;
            BLOCK[237] = 1;
            BLOCK[238] = 1;

            BLOCK[244] = 1;
            BLOCK[245] = 1;
            BLOCK[246] = 1;
            BLOCK[247] = 1;
            BLOCK[248] = 1;


            BLOCK[254] = 1;
            BLOCK[255] = 1;
            BLOCK[256] = 1;
            BLOCK[257] = 1;

            BLOCK[264] = 1;
            BLOCK[265] = 1;
            BLOCK[266] = 1;
            BLOCK[267] = 1;

            BLOCK[274] = 1;
            BLOCK[275] = 1;
            BLOCK[276] = 1;
            BLOCK[277] = 1;



            // The runs here split in two: 281 and 282, then 284 to 287, leaving index 283 at 0.
            // The same split repeats one step later with 291, 292 and 294 to 297 around an empty
            // 293.
            BLOCK[281] = 1;
            BLOCK[282] = 1;

            BLOCK[284] = 1;
            BLOCK[285] = 1;
            BLOCK[286] = 1;
            BLOCK[287] = 1;


            BLOCK[291] = 1;
            BLOCK[292] = 1;

             BLOCK[294] = 1;
            BLOCK[295] = 1;
            BLOCK[296] = 1;
            BLOCK[297] = 1;

            // Four runs of seven cells, 301 to 307 through 331 to 337, and then 341 to 347 form
            // the longest runs in stage 2.
            BLOCK[301] = 1;
            BLOCK[302] = 1;
            BLOCK[303] = 1;
            BLOCK[304] = 1;
            BLOCK[305] = 1;
            BLOCK[306] = 1;
            BLOCK[307] = 1;

            BLOCK[311] = 1;
            BLOCK[312] = 1;
            BLOCK[313] = 1;
            BLOCK[314] = 1;
            BLOCK[315] = 1;
            BLOCK[316] = 1;
            BLOCK[317] = 1;

            BLOCK[321] = 1;
            BLOCK[322] = 1;
            BLOCK[323] = 1;
            BLOCK[324] = 1;
            BLOCK[325] = 1;
            BLOCK[326] = 1;
            BLOCK[327] = 1;

            BLOCK[331] = 1;
            BLOCK[332] = 1;
            BLOCK[333] = 1;
            BLOCK[334] = 1;
            BLOCK[335] = 1;
            BLOCK[336] = 1;
            BLOCK[337] = 1;

            BLOCK[341] = 1;
            BLOCK[342] = 1;
            BLOCK[343] = 1;
            BLOCK[344] = 1;
            BLOCK[345] = 1;
            BLOCK[346] = 1;
            BLOCK[347] = 1;

            BLOCK[351] = 1;
            BLOCK[352] = 1;
            BLOCK[353] = 1;
            BLOCK[354] = 1;
            BLOCK[355] = 1;
            BLOCK[356] = 1;

            // From here the cells thin out to scattered indices: 361, 362, 364 and 366, then 370,
            // 371 and 374, then 380, 381 and 384, and finally 390 and 394. All other cells from
            // 360 upward stay 0.
            BLOCK[361] = 1;
            BLOCK[362] = 1;
            BLOCK[364] = 1;

            BLOCK[366] = 1;

            BLOCK[370] = 1;
            BLOCK[371] = 1;

            BLOCK[374] = 1;

            BLOCK[380] = 1;
            BLOCK[381] = 1;

            BLOCK[384] = 1;

            BLOCK[390] = 1;

            BLOCK[394] = 1;
        }

        else if(stagenum == 3) {
            // Stage 3 sets indices as high as 438, the largest of any stage. That is why this
            // 450-cell array must be in place before the writes.
            BLOCK = new int[450];
            // The layout starts narrow and broken: 101 and 102, 111 and 112, then only 122, before
            // it widens to seven-cell runs from 162.
            BLOCK[101] = 1;
            BLOCK[102] = 1;

            BLOCK[111] = 1;
            BLOCK[112] = 1;

            BLOCK[122] = 1;

            BLOCK[131] = 1;
            BLOCK[132] = 1;

            BLOCK[135] = 1;
            BLOCK[136] = 1;
            BLOCK[137] = 1;

            BLOCK[141] = 1;
            BLOCK[142] = 1;

            BLOCK[145] = 1;
            BLOCK[146] = 1;
            BLOCK[147] = 1;

            BLOCK[153] = 1;

            BLOCK[155] = 1;
            BLOCK[156] = 1;
            BLOCK[157] = 1;

            BLOCK[162] = 1;
            BLOCK[163] = 1;
            BLOCK[164] = 1;
            BLOCK[165] = 1;
            BLOCK[166] = 1;
            BLOCK[167] = 1;
            BLOCK[168] = 1;

            BLOCK[172] = 1;
            BLOCK[173] = 1;
            BLOCK[174] = 1;
            BLOCK[175] = 1;
            BLOCK[176] = 1;
            BLOCK[177] = 1;
            BLOCK[178] = 1;

            BLOCK[182] = 1;
            BLOCK[183] = 1;
            BLOCK[184] = 1;
            BLOCK[185] = 1;
            BLOCK[186] = 1;
            BLOCK[187] = 1;
            BLOCK[188] = 1;

            BLOCK[192] = 1;
            BLOCK[193] = 1;
            BLOCK[194] = 1;
            BLOCK[195] = 1;
            BLOCK[196] = 1;
            BLOCK[197] = 1;
            BLOCK[198] = 1;

            BLOCK[202] = 1;
            BLOCK[203] = 1;
            BLOCK[204] = 1;
            BLOCK[205] = 1;
            BLOCK[206] = 1;
            BLOCK[207] = 1;
            BLOCK[208] = 1;

            BLOCK[212] = 1;
            BLOCK[213] = 1;
            BLOCK[214] = 1;
            BLOCK[215] = 1;
            BLOCK[216] = 1;
            BLOCK[217] = 1;
            BLOCK[218] = 1;

            BLOCK[222] = 1;
            BLOCK[223] = 1;
            BLOCK[224] = 1;
            BLOCK[225] = 1;
            BLOCK[226] = 1;
            BLOCK[227] = 1;
            BLOCK[228] = 1;

            // The runs from 232 through 266 have no blank lines between them but still follow the
            // ten-step pattern, five cells each.
            BLOCK[232] = 1;
            BLOCK[233] = 1;
            BLOCK[234] = 1;
            BLOCK[235] = 1;
            BLOCK[236] = 1;
            BLOCK[242] = 1;
            BLOCK[243] = 1;
            BLOCK[244] = 1;
            BLOCK[245] = 1;
            BLOCK[246] = 1;
            BLOCK[252] = 1;
            BLOCK[253] = 1;
            BLOCK[254] = 1;
            BLOCK[255] = 1;
            BLOCK[256] = 1;
            BLOCK[262] = 1;
            BLOCK[263] = 1;
            BLOCK[264] = 1;
            BLOCK[265] = 1;
            BLOCK[266] = 1;

            BLOCK[271] = 1;
            BLOCK[272] = 1;
            BLOCK[273] = 1;
            BLOCK[274] = 1;
            BLOCK[275] = 1;
            BLOCK[276] = 1;

            // Index 278 is set on its own, leaving 277 at 0 between it and the run that ends at
            // 276.
            BLOCK[278] = 1;

            BLOCK[281] = 1;
            BLOCK[282] = 1;
            BLOCK[283] = 1;
            BLOCK[284] = 1;
            BLOCK[285] = 1;
            BLOCK[286] = 1;
            BLOCK[287] = 1;
            BLOCK[288] = 1;

            BLOCK[291] = 1;
            BLOCK[292] = 1;
            BLOCK[293] = 1;
            BLOCK[294] = 1;
            BLOCK[295] = 1;
            BLOCK[296] = 1;
            BLOCK[297] = 1;
            BLOCK[298] = 1;

            BLOCK[301] = 1;
            BLOCK[302] = 1;
            BLOCK[303] = 1;
            BLOCK[304] = 1;
            BLOCK[305] = 1;
            BLOCK[306] = 1;
            BLOCK[307] = 1;
            BLOCK[308] = 1;


            // Several runs here are nine cells long. For example, 311 to 319 covers every index
            // from its start up to the one before 320.
            BLOCK[311] = 1;
            BLOCK[312] = 1;
            BLOCK[313] = 1;
            BLOCK[314] = 1;
            BLOCK[315] = 1;
            BLOCK[316] = 1;
            BLOCK[317] = 1;
            BLOCK[318] = 1;
            BLOCK[319] = 1;


            BLOCK[321] = 1;
            BLOCK[322] = 1;
            BLOCK[323] = 1;
            BLOCK[324] = 1;
            BLOCK[325] = 1;
            BLOCK[326] = 1;
            BLOCK[327] = 1;
            BLOCK[328] = 1;
            BLOCK[329] = 1;

            BLOCK[331] = 1;
            BLOCK[332] = 1;
            BLOCK[333] = 1;
            BLOCK[334] = 1;
            BLOCK[335] = 1;
            BLOCK[336] = 1;
            BLOCK[337] = 1;
            BLOCK[338] = 1;
            BLOCK[339] = 1;

            BLOCK[341] = 1;
            BLOCK[342] = 1;
            BLOCK[343] = 1;
            BLOCK[344] = 1;
            BLOCK[345] = 1;
            BLOCK[346] = 1;
            BLOCK[347] = 1;
            BLOCK[348] = 1;
            BLOCK[349] = 1;

            BLOCK[351] = 1;
            BLOCK[352] = 1;
            BLOCK[353] = 1;
            BLOCK[354] = 1;
            BLOCK[355] = 1;
            BLOCK[356] = 1;
            BLOCK[357] = 1;
            BLOCK[358] = 1;
            BLOCK[359] = 1;

             BLOCK[362] = 1;
             BLOCK[363] = 1;
            BLOCK[364] = 1;
            BLOCK[365] = 1;
            BLOCK[366] = 1;
            BLOCK[367] = 1;
            BLOCK[368] = 1;
             BLOCK[369] = 1;

             BLOCK[372] = 1;
             BLOCK[373] = 1;

             BLOCK[374] = 1;
             BLOCK[375] = 1;
             BLOCK[376] = 1;
             BLOCK[377] = 1;
             BLOCK[378] = 1;
             BLOCK[379] = 1;

              BLOCK[382] = 1;
              BLOCK[383] = 1;
             BLOCK[384] = 1;
             BLOCK[385] = 1;
             BLOCK[386] = 1;
             BLOCK[387] = 1;
             BLOCK[388] = 1;
             BLOCK[389] = 1;

            BLOCK[391] = 1;
            BLOCK[392] = 1;
            BLOCK[393] = 1;
            BLOCK[394] = 1;
            BLOCK[395] = 1;
            BLOCK[396] = 1;
            BLOCK[397] = 1;
            BLOCK[398] = 1;
            BLOCK[399] = 1;

            BLOCK[401] = 1;
            BLOCK[402] = 1;
            BLOCK[403] = 1;
            BLOCK[404] = 1;
            BLOCK[405] = 1;
            BLOCK[406] = 1;
            BLOCK[407] = 1;
            BLOCK[408] = 1;
            BLOCK[409] = 1;

            // The last runs thin out: 411 to 413 with 418 and 419, then 421, 422 and 428, then 431
            // and 438 alone. Every other cell up to 449 stays 0.
            BLOCK[411] = 1;
            BLOCK[412] = 1;
            BLOCK[413] = 1;

            BLOCK[418] = 1;
            BLOCK[419] = 1;

            BLOCK[421] = 1;
            BLOCK[422] = 1;

            BLOCK[428] = 1;

            BLOCK[431] = 1;

            BLOCK[438] = 1;

        }

        else if(stagenum == 4) {

            // This branch also allocates its own array, which keeps BLOCK.length at 450 whichever
            // stage is built.
            BLOCK = new int[450];

            // Stage 4 starts lower than the others, at 87. It sets single and paired cells at 87,
            // 97 and 98, and 107 and 108 before the six-cell runs from 113.
            BLOCK[87] = 1;

            BLOCK[97] = 1;
            BLOCK[98] = 1;

            BLOCK[107] = 1;
            BLOCK[108] = 1;

            BLOCK[113] = 1;
            BLOCK[114] = 1;
            BLOCK[115] = 1;
            BLOCK[116] = 1;
            BLOCK[117] = 1;
            BLOCK[118] = 1;

            BLOCK[123] = 1;
            BLOCK[124] = 1;
            BLOCK[125] = 1;
            BLOCK[126] = 1;
            BLOCK[127] = 1;
            BLOCK[128] = 1;

            BLOCK[133] = 1;
            BLOCK[134] = 1;
            BLOCK[135] = 1;
            BLOCK[136] = 1;
            BLOCK[137] = 1;

            BLOCK[143] = 1;
            BLOCK[144] = 1;
            BLOCK[145] = 1;
            BLOCK[146] = 1;
            BLOCK[147] = 1;

            BLOCK[153] = 1;
            BLOCK[154] = 1;
            BLOCK[155] = 1;
            BLOCK[156] = 1;
            BLOCK[157] = 1;

            BLOCK[163] = 1;
            BLOCK[164] = 1;
            BLOCK[165] = 1;
            BLOCK[166] = 1;
            BLOCK[167] = 1;

            BLOCK[173] = 1;
            BLOCK[174] = 1;
            BLOCK[175] = 1;
            BLOCK[176] = 1;
            BLOCK[177] = 1;

            BLOCK[183] = 1;
            BLOCK[184] = 1;
            BLOCK[185] = 1;
            BLOCK[186] = 1;
            BLOCK[187] = 1;

            BLOCK[193] = 1;
            BLOCK[194] = 1;
            BLOCK[195] = 1;
            BLOCK[196] = 1;
            BLOCK[197] = 1;

            BLOCK[203] = 1;
            BLOCK[204] = 1;
            BLOCK[205] = 1;
            BLOCK[206] = 1;
            BLOCK[207] = 1;

            BLOCK[213] = 1;
            BLOCK[214] = 1;
            BLOCK[215] = 1;
            BLOCK[216] = 1;
            BLOCK[217] = 1;

            BLOCK[223] = 1;
            BLOCK[224] = 1;
            BLOCK[225] = 1;
            BLOCK[226] = 1;
            BLOCK[227] = 1;

            BLOCK[233] = 1;
            BLOCK[234] = 1;
            BLOCK[235] = 1;
            BLOCK[236] = 1;
            BLOCK[237] = 1;

            BLOCK[243] = 1;
            BLOCK[244] = 1;
            BLOCK[245] = 1;
            BLOCK[246] = 1;
            BLOCK[247] = 1;

            BLOCK[253] = 1;
            BLOCK[254] = 1;
            BLOCK[255] = 1;
            BLOCK[256] = 1;
            BLOCK[257] = 1;

            BLOCK[263] = 1;
            BLOCK[264] = 1;
            BLOCK[265] = 1;
            BLOCK[266] = 1;

            // Index 275 is skipped, so 274 stands alone and 276 and 277 form a pair. The run
            // resumes at full width from 284.
            BLOCK[274] = 1;

            BLOCK[276] = 1;
            BLOCK[277] = 1;

            BLOCK[284] = 1;
            BLOCK[285] = 1;
            BLOCK[286] = 1;
            BLOCK[287] = 1;

            BLOCK[293] = 1;
            BLOCK[294] = 1;
            BLOCK[295] = 1;
            BLOCK[296] = 1;
            BLOCK[297] = 1;

            BLOCK[303] = 1;
            BLOCK[304] = 1;
            BLOCK[305] = 1;
            BLOCK[306] = 1;
            BLOCK[307] = 1;

            BLOCK[313] = 1;
            BLOCK[314] = 1;
            BLOCK[315] = 1;
            BLOCK[316] = 1;
            BLOCK[317] = 1;

            BLOCK[322] = 1;
            BLOCK[323] = 1;
            BLOCK[324] = 1;
            BLOCK[325] = 1;
            BLOCK[326] = 1;
            BLOCK[327] = 1;

            BLOCK[332] = 1;
            BLOCK[333] = 1;
            BLOCK[334] = 1;
            BLOCK[335] = 1;
            BLOCK[336] = 1;
            BLOCK[337] = 1;

            BLOCK[342] = 1;
            BLOCK[343] = 1;
            BLOCK[344] = 1;
            BLOCK[345] = 1;
            BLOCK[346] = 1;
            BLOCK[347] = 1;

            BLOCK[353] = 1;
            BLOCK[354] = 1;
            BLOCK[355] = 1;
            BLOCK[356] = 1;
            BLOCK[357] = 1;

            BLOCK[363] = 1;
            BLOCK[364] = 1;
            BLOCK[365] = 1;
            BLOCK[366] = 1;
            BLOCK[367] = 1;

            // The last three runs, 375 to 377, 385 to 387 and 395 to 397, are three cells long,
            // shorter than the five-cell runs before them.
            BLOCK[375] = 1;
            BLOCK[376] = 1;
            BLOCK[377] = 1;

            BLOCK[385] = 1;
            BLOCK[386] = 1;
            BLOCK[387] = 1;

            BLOCK[395] = 1;
            BLOCK[396] = 1;
            BLOCK[397] = 1;
        }
        else if(stagenum == 5) {

            // Stage 5 writes no cells, so its layout is the all-zero array and every cell reads as
            // empty.
            BLOCK = new int[450];

            }

        else if(stagenum == 6) {
            // Stage 6 does the same as stage 5 and yields an array of 450 zeros.
            BLOCK = new int[450];
        }





        else {
            // Any other stage number, such as 0, a negative value or 7, lands here and also gets
            // 450 empty cells. Building with an unmatched number therefore succeeds and yields a
            // layout with no blocks.
            BLOCK = new int[450];



        }
    }

}

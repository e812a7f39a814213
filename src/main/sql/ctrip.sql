-- Business database, shipped as res/raw/ctrip and copied to ctrip.db by DbInitializer.
-- Statements: res/values/sql.xml.

CREATE TABLE user_setting (
  option TEXT PRIMARY KEY,
  option_value TEXT
);
-- DbInitializer recopies the file when this differs from AppConfig.dbVersionCode.
INSERT INTO user_setting (option, option_value) VALUES ('IWAN_DB_VERSION', '1');

CREATE TABLE golf_ad_pic (
  productType INTEGER,
  linkProductNo TEXT,
  courseId INTEGER,
  departCityID INTEGER,
  saleCityID INTEGER,
  androidPicUrl TEXT,
  webPicUrl TEXT
);

-- inChina: 1 domestic, 0 overseas. A row whose cityId equals its provinceId is a province.
CREATE TABLE field_city (
  cityId INTEGER,
  cityName TEXT,
  pinyin TEXT,
  parentId INTEGER,
  provinceId INTEGER,
  num INTEGER,
  courseNum INTEGER,
  isCity INTEGER,
  isHotCity INTEGER,
  lng TEXT,
  lat TEXT,
  inChina INTEGER
);
CREATE INDEX field_city_area ON field_city (inChina);

-- The columns DestinationDbUtils.searchCitiesByWord filters and sorts on.
CREATE VIEW field_city_search AS
  SELECT cityId, cityName, pinyin, parentId, provinceId, num, courseNum, isCity, isHotCity,
         lng, lat, inChina,
         '' AS jianPin,
         pinyin AS cityNamePY,
         pinyin AS cityEName,
         1 - isHotCity AS hotFlag,
         upper(substr(pinyin, 1, 1)) AS firstLetterEN
  FROM field_city;

CREATE TABLE pack_city (
  cityId INTEGER,
  cityName TEXT,
  pinyin TEXT
);

CREATE TABLE backup_ip (
  serverIp TEXT
);

CREATE TABLE app_config (
  flashshopDes TEXT,
  callDes TEXT,
  callWorkTime TEXT,
  internalNumber TEXT,
  h5Address TEXT,
  tingyunKey_Android TEXT
);

CREATE TABLE home_config (
  title TEXT,
  subTitle TEXT,
  imgPath1 TEXT,
  imgPath2 TEXT,
  url TEXT
);

CREATE TABLE notification (
  notificationId INTEGER PRIMARY KEY,
  notificationReadStatus INTEGER
);

CREATE TABLE h5_increase (
  path TEXT PRIMARY KEY,
  dataVersion TEXT,
  url TEXT,
  dataPrior INTEGER,
  dataHashCode TEXT,
  isNeedUpdate INTEGER,
  isForceUpdate INTEGER
);

-- Scoring: one match per user (uid), its holes and players, and one score per hole and player.
CREATE TABLE score_match (
  uid TEXT PRIMARY KEY,
  currentGameVerson INTEGER,
  serverTime TEXT,
  gameId INTEGER,
  playerId INTEGER,
  recorderPassCode TEXT,
  watchPassCode TEXT,
  gameName TEXT,
  prizeDesc TEXT
);

CREATE TABLE score_hole (
  uid TEXT,
  id INTEGER,
  holeName TEXT,
  courseId INTEGER,
  zoneId INTEGER,
  zoneName TEXT,
  level INTEGER,
  par INTEGER,
  length INTEGER,
  sort INTEGER,
  playSort INTEGER,
  uploadSort INTEGER,
  PRIMARY KEY (uid, id)
);

CREATE TABLE score_player (
  uid TEXT,
  playerId INTEGER,
  friendId INTEGER,
  friendName TEXT,
  friendPhone TEXT,
  friendEmail TEXT,
  birthday TEXT,
  sex INTEGER,
  handicap INTEGER,
  tee INTEGER
);

-- hasUpload: 0 not sent, 1 changed since sent, 2 sent.
CREATE TABLE score_detail (
  gameId INTEGER,
  playerId INTEGER,
  holeId INTEGER,
  zoneID INTEGER,
  shangGanScore INTEGER,
  puttScore INTEGER,
  penaltyScore INTEGER,
  totalScore INTEGER,
  par INTEGER,
  chaDianScore INTEGER,
  sort INTEGER,
  hasUpload INTEGER,
  uid TEXT,
  PRIMARY KEY (gameId, playerId, holeId, zoneID, sort)
);
